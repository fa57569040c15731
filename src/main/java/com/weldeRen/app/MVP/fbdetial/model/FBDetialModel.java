/*
 * Passes each contract call straight to the FeedBackApi singleton and keeps no state, so all
 * results flow back through the caller's observer.
 */
package com.weldeRen.app.MVP.fbdetial.model;

import com.weldeRen.app.MVP.fbdetial.contract.FBDetialContract;
import com.weldeRen.app.base.BaseResponse;
import com.weldeRen.app.net.api.FeedBackApi;
import com.weldeRen.app.net.entity.RequestBody.RepairCommentRequest;
import com.weldeRen.app.net.entity.ResponseBody.RepairDetialResponse;
import com.weldeRen.app.net.subscriber.RestAPIObserver;

public class FBDetialModel implements FBDetialContract.Model{

    @Override
    public void getComments(String token,int id,RestAPIObserver<RepairDetialResponse> listener) {
        // Loads the whole repair detail, from which the presenter picks the comments and,
        // optionally, the other parts.
        FeedBackApi.getInstance().getRepairDetail(token,id,listener);
    }

    @Override
    public void comment(RepairCommentRequest request,int id, String token, RestAPIObserver<BaseResponse> listener) {
        // Reorders the arguments: the contract receives request, id and token, while repairComment
        // is given token, id and request.
        FeedBackApi.getInstance().repairComment(token,id,request,listener);
    }

    @Override
    public void closeRepair(String token, int id, RestAPIObserver<BaseResponse> listener) {
        FeedBackApi.getInstance().closeRepair(token,id,listener);
    }


}
