/*
 * Declares the two-step phone-binding flow: the model requests an SMS code and then binds the
 * phone with it, and the view gets one success callback for each step. Only bindPhone takes a
 * token.
 */
package com.weldeRen.app.MVP.bindphone.contract;

import com.weldeRen.app.base.BaseResponse;
import com.weldeRen.app.interf.MvpModel;
import com.weldeRen.app.interf.MvpView;
import com.weldeRen.app.net.entity.RequestBody.CustomerRequest;
import com.weldeRen.app.net.subscriber.RestAPIObserver;

public class BindPhoneContract {
    public interface View extends MvpView {
        void getSmsSuccess();

        void bindPhoneSuccess();
    }
    public interface Model extends MvpModel {
        void getSms(CustomerRequest customerRequest, RestAPIObserver<BaseResponse> observer);
        void bindPhone(String token,CustomerRequest customerRequest, RestAPIObserver<BaseResponse> observer);
    }
}
