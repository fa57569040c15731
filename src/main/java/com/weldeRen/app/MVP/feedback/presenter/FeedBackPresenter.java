/*
 * Presenter for the feedback screen. Each request reads the stored token, sends it through
 * FeedBackModel and handles the answer in an anonymous observer. The repair list goes to the view,
 * or its error message goes to showEmpty, while marking feedback read ignores both outcomes. When
 * the token expires, each request issues itself again.
 */
package com.weldeRen.app.MVP.feedback.presenter;

import android.content.Context;

import com.weldeRen.app.MVP.feedback.contract.FeedBackContract;
import com.weldeRen.app.MVP.feedback.model.FeedBackModel;
import com.weldeRen.app.base.BasePresenter;
import com.weldeRen.app.base.BaseResponse;
import com.weldeRen.app.net.entity.ResponseBody.RepairListResponse;
import com.weldeRen.app.net.exception.ApiException;
import com.weldeRen.app.net.subscriber.RestAPIObserver;
import com.weldeRen.app.utils.SharedPerferencesUtils;

public class FeedBackPresenter extends BasePresenter<FeedBackContract.View,FeedBackContract.Model> {
    public FeedBackPresenter(Context context) {
        super(context);
        // The model is created here, so mMvpModel is set before any request method can run.
        mMvpModel = new FeedBackModel();
    }
    public void getMyRepairs(){
        mMvpModel.getMyRepairs(SharedPerferencesUtils.getToken(context), new RestAPIObserver<RepairListResponse>(context,false) {
            @Override
            protected void onSuccess(RepairListResponse repairListResponse) {
                mMvpView.setMyRepairs(repairListResponse.getData());
            }

            @Override
            protected void onApiError(ApiException e) {
                mMvpView.showEmpty(e.getResponseError().getError_message());
            }

            @Override
            protected void onTokenExpire() {
                // Retries without calling the inherited handler, unlike readFeedBack; the retry
                // reads the token again from SharedPerferencesUtils.
                getMyRepairs();
            }
        });
    }

    public void readFeedBack(int repair_id) {
        // Success and API errors are both left unhandled here, so the view is not told the
        // outcome.
        mMvpModel.readFeedBack(SharedPerferencesUtils.getToken(context), repair_id,new RestAPIObserver<BaseResponse>(context) {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {

            }

            @Override
            protected void onApiError(ApiException e) {

            }

            @Override
            protected void onTokenExpire() {
                super.onTokenExpire();
                readFeedBack(repair_id);
            }
        });
    }
}
