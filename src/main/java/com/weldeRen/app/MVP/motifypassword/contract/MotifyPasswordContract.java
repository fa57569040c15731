/*
 * Contract for the password-reset screen. The Model sends a CustomerRequest either to reset the
 * password or to ask for a new SMS code, and the View is told only when each one succeeds.
 */
package com.weldeRen.app.MVP.motifypassword.contract;

import com.weldeRen.app.base.BaseResponse;
import com.weldeRen.app.interf.MvpModel;
import com.weldeRen.app.interf.MvpView;
import com.weldeRen.app.net.entity.RequestBody.CustomerRequest;
import com.weldeRen.app.net.subscriber.RestAPIObserver;

public class MotifyPasswordContract {

    public interface View extends MvpView {

        //修改成功
        void resetPasswordSuccess();

        //重新发验证码成功
        void getSmsSuccess();
    }

    public interface Model extends MvpModel {
        void resetPassword(CustomerRequest customerRequest, RestAPIObserver<BaseResponse> observer);

        void getSms(CustomerRequest customerRequest, RestAPIObserver<BaseResponse> observer);
    }
}
