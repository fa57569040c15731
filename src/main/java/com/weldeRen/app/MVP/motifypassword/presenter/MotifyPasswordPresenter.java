/*
 * Validates and sends the password-reset form, and re-requests SMS codes, for the reset screen. A
 * failure of either call shows the server's error_message through showEmpty, and each success
 * calls the matching View callback.
 */
package com.weldeRen.app.MVP.motifypassword.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.weldeRen.app.MVP.motifypassword.contract.MotifyPasswordContract;
import com.weldeRen.app.MVP.motifypassword.model.MotifyPasswordModel;
import com.weldeRen.app.base.BasePresenter;
import com.weldeRen.app.base.BaseResponse;
import com.weldeRen.app.net.entity.RequestBody.CustomerRequest;
import com.weldeRen.app.net.exception.ApiException;
import com.weldeRen.app.net.subscriber.RestAPIObserver;

public class MotifyPasswordPresenter extends BasePresenter<MotifyPasswordContract.View, MotifyPasswordContract.Model> {

    public MotifyPasswordPresenter(Context context) {
        super(context);
        mMvpModel = new MotifyPasswordModel();
    }

    /**
     * 重置密码
     */
    public void resetPassword(String telephone, String sms, String password, String passwordConfirm) {
        // Fields are checked in the order sms, password, passwordConfirm, and only the first empty
        // one is reported; telephone is not checked here. For example, an empty sms with an empty
        // password shows only "验证码不能为空" and sends nothing.
        if (TextUtils.isEmpty(sms)) {
            mMvpView.showEmpty("验证码不能为空");
        } else if (TextUtils.isEmpty(password)) {
            mMvpView.showEmpty("密码不能为空");
        } else if (TextUtils.isEmpty(passwordConfirm)) {
            mMvpView.showEmpty("请再次输入密码");
        } else {
            // The four-argument constructor carries every form field, whereas getSms below fills
            // in only telephone and type.
            CustomerRequest customerRequest = new CustomerRequest(telephone, sms, password, passwordConfirm);
            // Passes true as the observer's flag, while the SMS request passes false.
            mMvpModel.resetPassword(customerRequest, new RestAPIObserver<BaseResponse>(context, true) {
                @Override
                protected void onSuccess(BaseResponse baseResponse) {
                    mMvpView.resetPasswordSuccess();
                }

                @Override
                protected void onApiError(ApiException e) {
                    // e.getResponseError() is dereferenced directly, so the error message shown
                    // comes from the error body the server returned.
                    mMvpView.showEmpty(e.getResponseError().getError_message());
                }
            });
        }
    }

    /**
     * 重新发送验证码
     */
    public void getSms(String telephone) {
        CustomerRequest customerRequest = new CustomerRequest();
        customerRequest.setTelephone(telephone);
        customerRequest.setType(2);
        mMvpModel.getSms(customerRequest, new RestAPIObserver<BaseResponse>(context, false) {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                mMvpView.getSmsSuccess();
            }

            @Override
            protected void onApiError(ApiException e) {
                mMvpView.showEmpty(e.getResponseError().getError_message());
            }
        });
    }
}
