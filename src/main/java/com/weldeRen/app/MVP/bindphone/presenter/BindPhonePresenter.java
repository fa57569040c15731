/*
 * Runs the phone-binding flow: getSms asks for a code for a number, and bindPhone submits that
 * number with the received code. Each step reports success or the server's error message to the
 * view. Both methods build a fresh CustomerRequest that holds only the fields their step needs.
 */
package com.weldeRen.app.MVP.bindphone.presenter;

import android.content.Context;

import com.weldeRen.app.MVP.bindphone.contract.BindPhoneContract;
import com.weldeRen.app.MVP.bindphone.model.BindPhoneModel;
import com.weldeRen.app.base.BasePresenter;
import com.weldeRen.app.base.BaseResponse;
import com.weldeRen.app.net.entity.RequestBody.CustomerRequest;
import com.weldeRen.app.net.exception.ApiException;
import com.weldeRen.app.net.subscriber.RestAPIObserver;
import com.weldeRen.app.utils.SharedPerferencesUtils;

public class BindPhonePresenter extends BasePresenter<BindPhoneContract.View, BindPhoneContract.Model> {

    public BindPhonePresenter(Context context) {
        super(context);
        mMvpModel=new BindPhoneModel();
    }
    public void getSms(String phone,int type){
        // Only telephone and type are set here, and the SMS field stays unset for this step.
        CustomerRequest customerRequest=new CustomerRequest();
        customerRequest.setTelephone(phone);
        customerRequest.setType(type);
        // There is no onTokenExpire override here, so expiry handling is whatever RestAPIObserver
        // does by default. This request carries no token in any case.
        mMvpModel.getSms(customerRequest, new RestAPIObserver<BaseResponse>(context,false) {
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

    public void bindPhone(String phone, String sms) {
        CustomerRequest customerRequest=new CustomerRequest();
        customerRequest.setTelephone(phone);
        customerRequest.setSms(sms);
        mMvpModel.bindPhone(SharedPerferencesUtils.getToken(context),customerRequest, new RestAPIObserver<BaseResponse>(context,false) {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                mMvpView.bindPhoneSuccess();
            }

            @Override
            protected void onApiError(ApiException e) {
                mMvpView.showEmpty(e.getResponseError().getError_message());
            }

            @Override
            protected void onTokenExpire() {
                // Repeats the bind with the same phone and code and reads the stored token again.
                bindPhone(phone,sms);
            }
        });
    }
}
