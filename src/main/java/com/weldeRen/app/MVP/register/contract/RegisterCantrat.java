/*
 * Declares the register screen's MVP pair: the model sends SMS-code, registration and
 * password-reset requests, each carrying a CustomerRequest, and the view is told when the SMS code
 * or the registration succeeds.
 */
package com.weldeRen.app.MVP.register.contract;

import com.weldeRen.app.base.BaseResponse;
import com.weldeRen.app.interf.MvpModel;
import com.weldeRen.app.interf.MvpView;
import com.weldeRen.app.net.entity.RequestBody.CustomerRequest;
import com.weldeRen.app.net.subscriber.RestAPIObserver;

public class RegisterCantrat {

    public interface Model extends MvpModel {
        void getSms(CustomerRequest req , RestAPIObserver<BaseResponse> observer);

        void register(CustomerRequest req , RestAPIObserver<BaseResponse> observer);

        void resetPassword(CustomerRequest req , RestAPIObserver<BaseResponse> observer);
    }


    public interface View extends MvpView {
        void getSmsSuccess();

        /**
         * RegisterPresenter also calls this after a successful password reset.
         */
        void registerSuccess();
    }
}
