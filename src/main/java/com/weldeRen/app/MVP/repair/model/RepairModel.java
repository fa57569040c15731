/*
 * Implements the repair model: three calls forward the auth token, request and observer to the
 * RepairApi singleton, while uploadImage sends a local file straight to Qiniu storage using an
 * image token fetched earlier through getImageToken.
 */
package com.weldeRen.app.MVP.repair.model;

import com.weldeRen.app.MVP.repair.contract.RepairContract;
import com.weldeRen.app.base.BaseResponse;
import com.weldeRen.app.net.api.RepairApi;
import com.weldeRen.app.net.entity.RequestBody.RepairRequest;
import com.weldeRen.app.net.entity.ResponseBody.ImageTokenReponse;
import com.weldeRen.app.net.entity.ResponseBody.RepairReasonResponse;
import com.weldeRen.app.net.subscriber.RestAPIObserver;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;

public class RepairModel implements RepairContract.Model {

    @Override
    public void getRepairReasons(String auth_token, RestAPIObserver<RepairReasonResponse> observer) {
        RepairApi.getInstance().getRepairReasons(auth_token,observer);
    }

    @Override
    public void repair(String auth_token,RepairRequest request, RestAPIObserver<BaseResponse> observer) {
        RepairApi.getInstance().repair(auth_token,request,observer);
    }

    @Override
    public void getImageToken(String auth_token, RestAPIObserver<ImageTokenReponse> observer) {
        RepairApi.getInstance().getImageToken(auth_token,observer);
    }

    @Override
    public void uploadImage(String filePath, String token, UpCompletionHandler upCompletionHandler) {
        // A new UploadManager is made for each call; put receives null for the key and for the
        // upload options, and the result, including the key the presenter reads from the response
        // JSON, arrives in upCompletionHandler.
        UploadManager uploadManager = new UploadManager();
        File file = new File(filePath);
        uploadManager.put(file, null, token, upCompletionHandler, null);
    }
}
