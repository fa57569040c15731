/*
 * Builds CustomerRequest objects from screen input, sends them through RegisterModel and turns
 * each reply into a view call. getSms sends a phone number and a type; register and resetPassword
 * send phone, SMS code, password and confirmation. Successes go to getSmsSuccess or
 * registerSuccess, and API errors pass the server's error message to showEmpty.
 */
package com.weldeRen.app.MVP.register.presenter;

import android.content.Context;

import com.weldeRen.app.MVP.register.contract.RegisterCantrat;
import com.weldeRen.app.MVP.register.model.RegisterModel;
import com.weldeRen.app.base.BasePresenter;
import com.weldeRen.app.base.BaseResponse;
import com.weldeRen.app.net.entity.RequestBody.CustomerRequest;
import com.weldeRen.app.net.exception.ApiException;
import com.weldeRen.app.net.subscriber.RestAPIObserver;

public class RegisterPresenter extends BasePresenter<RegisterCantrat.View,RegisterCantrat.Model> {


    public RegisterPresenter(Context context) {
        super(context);
        mMvpModel = new RegisterModel();
    }

    /**
     * type is copied into the request unchanged; this class gives it no meaning of its own.
     */
    public void getSms(String phone,int type){
        CustomerRequest customerRequest = new CustomerRequest();
        customerRequest.setTelephone(phone);
        customerRequest.setType(type);
        mMvpModel.getSms(customerRequest, new RestAPIObserver<BaseResponse>(context,false) {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                mMvpView.getSmsSuccess();
            }

            @Override
            protected void onApiError(ApiException e) {
                // The text shown is the error_message of the ApiException's response error, so
                // showEmpty here displays the server's reason for the failure.
                mMvpView.showEmpty(e.getResponseError().getError_message());
            }
        });
    }

    /**
     * No local checks are made: an empty field or a confirmation that differs from the password is
     * sent as is, and any rejection comes back through onApiError.
     */
    public void register(String phone,String sms,String psw,String confirmpsw){
        CustomerRequest customerRequest = new CustomerRequest();
        customerRequest.setTelephone(phone);
        customerRequest.setPassword_confirmation(confirmpsw);
        customerRequest.setPassword(psw);
        customerRequest.setSms(sms);
        mMvpModel.register(customerRequest, new RestAPIObserver<BaseResponse>(context,false) {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                mMvpView.registerSuccess();
            }

            @Override
            protected void onApiError(ApiException e) {
                mMvpView.showEmpty(e.getResponseError().getError_message());
            }
        });
    }


    /**
     * Sends the same four fields as register, but through the reset call; success reuses
     * registerSuccess, so the view gets the same callback for both flows.
     */
    public void resetPassword(String phone,String sms,String psw,String confirmpsw){
        CustomerRequest customerRequest = new CustomerRequest();
        customerRequest.setTelephone(phone);
        customerRequest.setPassword_confirmation(confirmpsw);
        customerRequest.setPassword(psw);
        customerRequest.setSms(sms);
        mMvpModel.resetPassword(customerRequest, new RestAPIObserver<BaseResponse>(context,false) {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                mMvpView.registerSuccess();
            }

            @Override
            protected void onApiError(ApiException e) {
                mMvpView.showEmpty(e.getResponseError().getError_message());
            }
        });
    }
}
