/*
 * Fetches the current user's info through PCenterModel and pushes it to the view. When the API
 * reports an error, it shows the server's error message through showEmpty instead.
 */
package com.weldeRen.app.MVP.PCenter.presenter;

import android.content.Context;

import com.weldeRen.app.MVP.PCenter.contract.PCenterContract;
import com.weldeRen.app.MVP.PCenter.model.PCenterModel;
import com.weldeRen.app.base.BasePresenter;
import com.weldeRen.app.net.entity.ResponseBody.UserResponse;
import com.weldeRen.app.net.exception.ApiException;
import com.weldeRen.app.net.subscriber.RestAPIObserver;

public class PCenterPresenter extends BasePresenter<PCenterContract.View, PCenterContract.Model> {
    public PCenterPresenter(Context context){
        super(context);
        mMvpModel=new PCenterModel();
    }
    public void getUserInfo() {
        mMvpModel.getUserInfo(context, new RestAPIObserver<UserResponse>(context,false) {
            @Override
            protected void onSuccess(UserResponse userResponse) {
                mMvpView.setUserInfo(userResponse);
            }

            @Override
            protected void onApiError(ApiException e) {
                mMvpView.showEmpty(e.getResponseError().getError_message());
            }

            @Override
            protected void onTokenExpire() {
                // On an expired token, the same request is started again with a new observer, the
                // same way getCurrentOrdersCount retries.
                getUserInfo();
            }
        });
    }
}
