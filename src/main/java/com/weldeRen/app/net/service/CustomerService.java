package com.weldeRen.app.net.service;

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

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * desc   : 用户模块请求管理
 */

public interface CustomerService {

    /**
     * 获取当前用户信息
     */
    @GET("api/v1/customers/current")
    Observable<UserResponse> getUserInfo(
            @Header("Authorization") String token
    );

    /**
     * 短信内容
     */
    @POST("api/v1/customers/sms")
    Observable<BaseResponse> getSms(
            @Body CustomerRequest request
    );

    /**
     * 注册
     */
    @POST("api/v1/customers/register")
    Observable<BaseResponse> register(
            @Body CustomerRequest request
    );

    /**
     * 登录
     */
    @POST("api/v1/customers/login")
    Observable<TokenResponse> login(
            @Body CustomerRequest request
    );

    /**
     * 注销登录
     */
    @POST("api/v1/customers/logout")
    Observable<BaseResponse> logout(
            @Header("Authorization") String token
    );

    /**
     * 检查token
     */
    @GET("api/v1/customers/checkToken")
    Observable<TokenResponse> checkTokenWithInfo(
            @Header("Authorization") String token
    );

    /**
     * 更新用户信息
     */
    @PUT("api/v1/customers/current")
    Observable<UserResponse> motifyUserInfo(
            @Header("Authorization") String token,
            @Body UserInfoRequest request
    );

    /**
     * 绑定手机号
     */
    @POST("api/v1/customers/bindTelephone")
    Observable<BaseResponse> bindPhone(
            @Header("Authorization") String token,
            @Body CustomerRequest request
    );

    /**
     * 刷新Token
     */
    @GET("api/v1/customers/refreshToken")
    Observable<TokenResponse> refreshToken(
            @Header("Authorization") String token
    );

    /**
     * 重置密码
     */
    @POST("api/v1/customers/resetPassword")
    Observable<BaseResponse> resetPassword(
            @Body CustomerRequest request
    );

    /**
     * 获取支付宝注册信息
     */
    @GET("api/v1/customers/alipay_auth_info")
    Observable<AlipayInfoResponse> getAlipayInfo();

    /**
     * 使用支付宝授权码登录
     */
    @POST("api/v1/customers/loginViaAlipay")
    Observable<TokenResponse> loginViaAlipay(
            @Body AlipayLoginRequest request
    );

    /**
     * 绑定支付宝
     */
    @POST("api/v1/customers/bindAlipay")
    Observable<BaseResponse> bindAlipay(
            @Header("Authorization") String token,
            @Body AlipayLoginRequest requestBody
    );

    /**
     * QQ获取用户信息
     */
    @GET("get_user_info")
    Observable<QQResponse> getQQInfo(
            @Query("access_token") String token,
            @Query("oauth_consumer_key") String oauth_consumer_key,
            @Query("openid") String openid
    );

    /**
     * 微信获取openid
     */
    @POST("oauth2/access_token")
    Observable<WeChatInfoResponse> getWeChatOpenId(
            @Query("appid") String appId,
            @Query("secret") String secret,
            @Query("code") String code,
            @Query("grant_type") String grantType
    );

    /**
     * 微信通过openid获取用户信息
     */
    @GET("userinfo")
    Observable<WeChatInfoResponse> getWeChatInfo(
            @Query("access_token") String token,
            @Query("openid") String openId
    );

    /**
     * 第三方绑定
     */
    @POST("api/v1/customers/bindThirdParty")
    Observable<BaseResponse> bindThirdParty(
            @Header("Authorization") String token,
            @Body LoginViaThirdRequest request
    );

    /**
     * 第三方登录
     */
    @POST("api/v1/customers/loginViaThirdParty")
    Observable<TokenResponse> loginViaThird(
            @Body LoginViaThirdRequest request
    );

    /**
     * 获取用户头像上传token
     */
    @GET("api/v1/customers/headImageUploadToken")
    Observable<ImageTokenReponse> getHeadImageUploadToken(
            @Header("Authorization") String token
    );

    /**
     * 通过短信验证码登录
     */
    @POST("api/v1/customers/loginViaSms")
    Observable<TokenResponse> loginViaSms(
            @Body CustomerRequest request
    );

}
