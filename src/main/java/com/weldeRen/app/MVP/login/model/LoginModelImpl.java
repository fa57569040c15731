/*
 * Login model that delegates every call to the CustomerApi singleton with its arguments unchanged
 * and keeps no state of its own. Two methods map to differently named API calls: getUsrId goes to
 * getUserInfo and loginFormSms goes to loginViaSms. Results and errors arrive only through the
 * observer supplied by the presenter.
 */
package com.weldeRen.app.MVP.login.model;

import android.content.Context;

import com.weldeRen.app.MVP.login.contract.LoginCantrat;
import com.weldeRen.app.base.BaseResponse;
import com.weldeRen.app.net.api.CustomerApi;
import com.weldeRen.app.net.entity.RequestBody.AlipayLoginRequest;
import com.weldeRen.app.net.entity.RequestBody.CustomerRequest;
import com.weldeRen.app.net.entity.RequestBody.LoginViaThirdRequest;
import com.weldeRen.app.net.entity.ResponseBody.AlipayInfoResponse;
import com.weldeRen.app.net.entity.ResponseBody.QQResponse;
import com.weldeRen.app.net.entity.ResponseBody.TokenResponse;
import com.weldeRen.app.net.entity.ResponseBody.UserResponse;
import com.weldeRen.app.net.entity.ResponseBody.WeChatInfoResponse;
import com.weldeRen.app.net.subscriber.RestAPIObserver;

public class LoginModelImpl implements LoginCantrat.Model {
    @Override
    public void login(CustomerRequest request, RestAPIObserver<TokenResponse> observer) {
        // Password login; the request carries the phone number and password set by the presenter.
        CustomerApi.getInstance().login(request,observer);
    }

    @Override
    public void loginViaThird(LoginViaThirdRequest request, RestAPIObserver<TokenResponse> observer) {
        CustomerApi.getInstance().loginViaThird(request,observer);
    }

    @Override
    public void getQQInfo(String access_token, String oauth_consumer_key, String openid, RestAPIObserver<QQResponse> observer) {
        CustomerApi.getInstance().getQQInfo(access_token,oauth_consumer_key,openid,observer);
    }

    @Override
    public void getWeChatOpenId(String code, RestAPIObserver<WeChatInfoResponse> observer) {
        // First WeChat step: returns the access token and openid that the presenter then passes to
        // getWeChatInfo.
        CustomerApi.getInstance().getWeChatOpenId(code,observer);
    }

    @Override
    public void getWeChatInfo(String access_token, String openid, RestAPIObserver<WeChatInfoResponse> observer) {
        CustomerApi.getInstance().getWeChatInfo(access_token,openid,observer);
    }

    @Override
    public void getUsrId(Context context, RestAPIObserver<UserResponse> observer) {
        // The Context is passed through to getUserInfo; no token is given explicitly here.
        CustomerApi.getInstance().getUserInfo(context,observer);
    }

    @Override
    public void getAlipayInfo(RestAPIObserver<AlipayInfoResponse> observer) {
        CustomerApi.getInstance().getAlipayInfo(observer);
    }

    @Override
    public void getSms(CustomerRequest request, RestAPIObserver<BaseResponse> observer) {
        // The request carries the phone number and a type set by the presenter.
        CustomerApi.getInstance().getSms(request,observer);
    }

    @Override
    public void loginFormSms(CustomerRequest request, RestAPIObserver<TokenResponse> observer) {
        // SMS login: the request holds the phone number and the received code.
        CustomerApi.getInstance().loginViaSms(request,observer);
    }

    @Override
    public void loginViaAlipay(AlipayLoginRequest request, RestAPIObserver<TokenResponse> observer) {
        // The request holds the auth code and user id taken from the Alipay authorization result.
        CustomerApi.getInstance().loginViaAlipay(request,observer);

    }
}
