/*
 * Singleton gateway to the account endpoints. It covers the several login forms, registration, SMS
 * codes, password reset, profile changes, token refresh, third-party binding, and the WeChat and
 * QQ lookups. Three CustomerService proxies are built from the same interface, one per base URL.
 * Each method must therefore use the proxy whose host serves its endpoint: calling a WeChat method
 * on service would send it to the backend. Every method passes its Observable to
 * BaseApi.subscribe, which runs it on an io thread and delivers to the observer on the main
 * thread.
 */
package com.weldeRen.app.net.api;

import android.content.Context;

import com.weldeRen.app.R;
import com.weldeRen.app.base.BaseResponse;
import com.weldeRen.app.net.entity.RequestBody.AlipayLoginRequest;
import com.weldeRen.app.net.entity.RequestBody.CustomerRequest;
import com.weldeRen.app.net.entity.RequestBody.LoginViaThirdRequest;
import com.weldeRen.app.net.entity.RequestBody.UserInfoRequest;
import com.weldeRen.app.net.entity.ResponseBody.AlipayInfoResponse;
import com.weldeRen.app.net.entity.ResponseBody.ImageTokenReponse;
import com.weldeRen.app.net.entity.ResponseBody.QQResponse;
import com.weldeRen.app.net.entity.ResponseBody.TokenResponse;
import com.weldeRen.app.net.entity.ResponseBody.UserResponse;
import com.weldeRen.app.net.entity.ResponseBody.WeChatInfoResponse;
import com.weldeRen.app.net.service.CustomerService;
import com.weldeRen.app.net.subscriber.RestAPIObserver;
import com.weldeRen.app.utils.SharedPerferencesUtils;

/**
 * 用户请求. CustomerService spans three hosts: the backend, WeChat and QQ.
 * Methods taking a Context read the stored token when called.
 */
public class CustomerApi extends BaseApi {
    private static CustomerApi instance;
    private final CustomerService service;
    private final CustomerService weChatService;
    private final CustomerService qqService;

    /**
     * createService caches one Retrofit per base URL, so these calls build at most three Retrofit
     * instances. The other Api classes on base_url share the same Retrofit and the single OkHttp
     * client.
     */
    private CustomerApi() {
        service = createService(R.string.base_url, CustomerService.class);
        weChatService = createService(R.string.wechat_base_url, CustomerService.class);
        qqService = createService(R.string.qq_base_url, CustomerService.class);
    }

    public static synchronized CustomerApi getInstance() {
        if (instance == null) {
            instance = new CustomerApi();
        }
        return instance;
    }

    public void getUserInfo(Context context, RestAPIObserver<UserResponse> observer) {
        // The token is fetched from SharedPerferencesUtils at call time instead of coming from the
        // caller, so a token saved by the latest login is the one sent.
        subscribe(service.getUserInfo(SharedPerferencesUtils.getToken(context)), observer);
    }

    public void getSms(CustomerRequest request, RestAPIObserver<BaseResponse> observer) {
        subscribe(service.getSms(request), observer);
    }

    public void bindPhone(String token, CustomerRequest request, RestAPIObserver<BaseResponse> observer) {
        subscribe(service.bindPhone(token, request), observer);
    }

    public void login(CustomerRequest request, RestAPIObserver<TokenResponse> observer) {
        subscribe(service.login(request), observer);
    }

    public void loginViaThird(LoginViaThirdRequest request, RestAPIObserver<TokenResponse> observer) {
        // LoginViaThirdRequest is used both as the sign-in body here and as the body of
        // bindThirdParty, which also sends a token.
        subscribe(service.loginViaThird(request), observer);
    }

    public void loginViaSms(CustomerRequest request, RestAPIObserver<TokenResponse> observer) {
        subscribe(service.loginViaSms(request), observer);
    }

    public void loginViaAlipay(AlipayLoginRequest request, RestAPIObserver<TokenResponse> observer) {
        // AlipayLoginRequest is likewise shared with bindAlipay; only the bind call carries a
        // token.
        subscribe(service.loginViaAlipay(request), observer);
    }

    public void getAlipayInfo(RestAPIObserver<AlipayInfoResponse> observer) {
        // The only call here that sends neither a token nor a body.
        subscribe(service.getAlipayInfo(), observer);
    }

    public void resetPassword(CustomerRequest request, RestAPIObserver<BaseResponse> observer) {
        subscribe(service.resetPassword(request), observer);
    }

    public void register(CustomerRequest request, RestAPIObserver<BaseResponse> observer) {
        subscribe(service.register(request), observer);
    }

    /** The token is read now, before the caller clears it. */
    public void logout(Context context, RestAPIObserver<BaseResponse> observer) {
        subscribe(service.logout(SharedPerferencesUtils.getToken(context)), observer);
    }

    public void motifyUserInfo(String token, UserInfoRequest request, RestAPIObserver<UserResponse> observer) {
        // The reply has the same UserResponse type as getUserInfo.
        subscribe(service.motifyUserInfo(token, request), observer);
    }

    public void getHeadImageUploadToken(Context context, RestAPIObserver<ImageTokenReponse> observer) {
        subscribe(service.getHeadImageUploadToken(SharedPerferencesUtils.getToken(context)), observer);
    }

    public void bindThirdParty(String token, LoginViaThirdRequest request, RestAPIObserver<BaseResponse> observer) {
        subscribe(service.bindThirdParty(token, request), observer);
    }

    public void bindAlipay(String token, AlipayLoginRequest request, RestAPIObserver<BaseResponse> observer) {
        subscribe(service.bindAlipay(token, request), observer);
    }

    public void refreshToken(Context context, RestAPIObserver<TokenResponse> observer) {
        // refreshToken and checkTokenWithInfo both send the currently stored token, and both
        // answer with a TokenResponse.
        subscribe(service.refreshToken(SharedPerferencesUtils.getToken(context)), observer);
    }

    public void checkTokenWithInfo(Context context, RestAPIObserver<TokenResponse> observer) {
        subscribe(service.checkTokenWithInfo(SharedPerferencesUtils.getToken(context)), observer);
    }

    public void getQQInfo(String access_token, String oauth_consumer_key, String openid, RestAPIObserver<QQResponse> observer) {
        // Goes to the QQ host. The three String arguments are passed straight through in this
        // order, so swapping two of them at a call site would still compile.
        subscribe(qqService.getQQInfo(access_token, oauth_consumer_key, openid), observer);
    }

    /** Trades a WeChat auth code for an access token and open id; app id and secret are settings. */
    public void getWeChatOpenId(String code, RestAPIObserver<WeChatInfoResponse> observer) {
        // getSetting reads both string resources through the application context on every call.
        // The last argument is the fixed literal authorization_code.
        subscribe(weChatService.getWeChatOpenId(getSetting(R.string.wechat_app_id),
                getSetting(R.string.wechat_app_secret), code, "authorization_code"), observer);
    }

    public void getWeChatInfo(String access_token, String openid, RestAPIObserver<WeChatInfoResponse> observer) {
        // Runs on the WeChat host and shares the WeChatInfoResponse reply type with
        // getWeChatOpenId.
        subscribe(weChatService.getWeChatInfo(access_token, openid), observer);
    }
}
