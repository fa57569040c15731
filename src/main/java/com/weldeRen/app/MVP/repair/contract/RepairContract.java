/*
 * Declares the repair screen's MVP pair. The model loads repair reasons, submits a RepairRequest,
 * fetches image upload tokens and uploads a local file with such a token through the Qiniu
 * library; the view receives the reasons, an image token and the final repair success.
 */
package com.weldeRen.app.MVP.repair.contract;

import com.weldeRen.app.base.BaseResponse;
import com.weldeRen.app.interf.MvpModel;
import com.weldeRen.app.interf.MvpView;
import com.weldeRen.app.net.entity.RequestBody.RepairRequest;
import com.weldeRen.app.net.entity.ResponseBody.ImageTokenReponse;
import com.weldeRen.app.net.entity.ResponseBody.RepairReasonResponse;
import com.weldeRen.app.net.subscriber.RestAPIObserver;
import com.qiniu.android.storage.UpCompletionHandler;

import java.util.List;

public class RepairContract {

    public interface View extends MvpView {
        void getReasonsSuccess(List<RepairReasonResponse.ReasonsBean> reasonsBeans);

        void repairSuccess();

        void getImageTokenSuccess(String token);
    }

    /**
     * A repair with pictures needs one image token per picture before uploadImage can send
     * each file.
     */
    public interface Model extends MvpModel {
        void getRepairReasons(String auth_token, RestAPIObserver<RepairReasonResponse> observer);

        void repair(String auth_token,RepairRequest request, RestAPIObserver<BaseResponse> observer);
        void getImageToken(String auth_token,RestAPIObserver<ImageTokenReponse> observer);


        /**
         * filePath is a local file path; the outcome arrives in the UpCompletionHandler rather
         * than in a RestAPIObserver.
         */
        void uploadImage(String filePath, String token, UpCompletionHandler upCompletionHandler);
    }
}
