/*
 * Loads the question list and pushes it to the view. The constructor installs a QuestionModel, and
 * getQuestionList gives it an observer that forwards the user guides to setQuestionList or shows
 * the API error message through showEmpty.
 */
package com.weldeRen.app.MVP.question.presenter;

import android.content.Context;

import com.weldeRen.app.MVP.question.contract.QuestionContract;
import com.weldeRen.app.MVP.question.model.QuestionModel;
import com.weldeRen.app.base.BasePresenter;
import com.weldeRen.app.net.entity.ResponseBody.QuestionResponse;
import com.weldeRen.app.net.exception.ApiException;
import com.weldeRen.app.net.subscriber.RestAPIObserver;

public class QuestionPresenter extends BasePresenter<QuestionContract.View, QuestionContract.Model> {
    public QuestionPresenter(Context context) {
        super(context);
        mMvpModel = new QuestionModel();
    }

    public void getQuestionList() {
        // This observer uses the one-argument constructor and does not override onTokenExpire, so
        // unlike the recharge requests it does not re-run itself on token expiry.
        mMvpModel.getQeustionList(new RestAPIObserver<QuestionResponse>(context) {
            @Override
            protected void onSuccess(QuestionResponse response) {
                mMvpView.setQuestionList(response.getUser_guides());
            }

            @Override
            protected void onApiError(ApiException e) {
                mMvpView.showEmpty(e.getResponseError().getError_message());
            }

        });
    }
}
