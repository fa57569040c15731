/*
 * Feedback model that forwards each call unchanged to the FeedBackApi singleton, passing the
 * caller's token, repair id and observer through. It keeps no state, so results reach the
 * presenter only through the observer's callbacks.
 */
package com.weldeRen.app.MVP.feedback.model;

import com.weldeRen.app.MVP.feedback.contract.FeedBackContract;
import com.weldeRen.app.base.BaseResponse;
import com.weldeRen.app.net.api.FeedBackApi;
import com.weldeRen.app.net.entity.ResponseBody.RepairListResponse;
import com.weldeRen.app.net.subscriber.RestAPIObserver;

public class FeedBackModel implements FeedBackContract.Model {
    @Override
    public void getMyRepairs(String token, RestAPIObserver<RepairListResponse> observer) {
        FeedBackApi.getInstance().getMyRepairs(token, observer);
    }

    @Override
    public void readFeedBack(String token, int repair_id, RestAPIObserver<BaseResponse> observer) {
        FeedBackApi.getInstance().readFeedBack(token,repair_id,observer);
    }
}
