/*
 * Login MVP contract. The model covers password, SMS-code, Alipay and third-party login, each
 * answered with a TokenResponse. It also covers the lookups those flows need: QQ and WeChat
 * profiles, a WeChat openid from a code, the current user, Alipay auth info and sending an SMS
 * code. The view is told only of a finished login, by user id, and of a sent SMS code.
 */
package com.weldeRen.app.MVP.login.contract;

import android.content.Context;

import com.weldeRen.app.base.BaseResponse;
import com.weldeRen.app.interf.MvpModel;
import com.weldeRen.app.interf.MvpView;
import com.weldeRen.app.net.entity.RequestBody.AlipayLoginRequest;
import com.weldeRen.app.net.entity.RequestBody.CustomerRequest;
import com.weldeRen.app.net.entity.RequestBody.LoginViaThirdRequest;
import com.weldeRen.app.net.entity.ResponseBody.AlipayInfoResponse;
import com.weldeRen.app.net.entity.ResponseBody.QQResponse;
import com.weldeRen.app.net.entity.ResponseBody.TokenResponse;
import com.weldeRen.app.net.entity.ResponseBody.UserResponse;
import com.weldeRen.app.net.entity.ResponseBody.WeChatInfoResponse;
import com.weldeRen.app.net.subscriber.RestAPIObserver;

public class LoginCantrat {
    public interface Model extends MvpModel {
        void login(CustomerRequest request, RestAPIObserver<TokenResponse> observer);
        void loginFormSms(CustomerRequest request, RestAPIObserver<TokenResponse> observer);
        void loginViaAlipay(AlipayLoginRequest request, RestAPIObserver<TokenResponse> observer);
        void loginViaThird(LoginViaThirdRequest request, RestAPIObserver<TokenResponse> observer);
        void getQQInfo(String access_token, String oauth_consumer_key, String openid, RestAPIObserver<QQResponse> observer);
        void getWeChatOpenId(String code, RestAPIObserver<WeChatInfoResponse> observer);
        void getWeChatInfo(String access_token, String openid, RestAPIObserver<WeChatInfoResponse> observer);
        /**
         * Takes a Context rather than a token; the implementation passes it on to
         * CustomerApi.getUserInfo.
         */
        void getUsrId(Context context, RestAPIObserver<UserResponse> observer);
        void getAlipayInfo(RestAPIObserver<AlipayInfoResponse> observer);
        void getSms(CustomerRequest request,RestAPIObserver<BaseResponse> observer);


    }
    public interface View extends MvpView {
        /**
         * Receives the id of the user looked up after a token was obtained.
         */
        void loginSuccess(int id);
        void getSmsSuccess();
    }
}
