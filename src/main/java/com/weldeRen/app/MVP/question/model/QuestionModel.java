/*
 * Passes the caller's observer straight to the shared OtherApi instance, so the result reaches the
 * presenter only through that observer and nothing is kept here.
 */
package com.weldeRen.app.MVP.question.model;

import com.weldeRen.app.MVP.question.contract.QuestionContract;
import com.weldeRen.app.net.api.OtherApi;
import com.weldeRen.app.net.entity.ResponseBody.QuestionResponse;
import com.weldeRen.app.net.subscriber.RestAPIObserver;

public class QuestionModel implements QuestionContract.Model {
    @Override
    public void getQeustionList(RestAPIObserver<QuestionResponse> subscriber) {
        OtherApi.getInstance().getQeustionList(subscriber);
    }
}
