/*
 * Declares the settings screen's MVP pair. The Model covers reading profile data from WeChat, QQ
 * and Alipay, and binding a third-party or Alipay account. It also handles logging out, reading
 * and changing the user's profile, getting an upload token and uploading a head image, and reading
 * and clearing the local cache. The View is told when user data is loaded or updated, when the
 * image upload finishes and when a binding succeeds.
 */
package com.weldeRen.app.MVP.setting.contract;

import android.content.Context;
import android.net.Uri;

import com.weldeRen.app.base.BaseResponse;
import com.weldeRen.app.interf.MvpModel;
import com.weldeRen.app.interf.MvpView;
import com.weldeRen.app.net.entity.RequestBody.AlipayLoginRequest;
import com.weldeRen.app.net.entity.RequestBody.LoginViaThirdRequest;
import com.weldeRen.app.net.entity.RequestBody.UserInfoRequest;
import com.weldeRen.app.net.entity.ResponseBody.AlipayInfoResponse;
import com.weldeRen.app.net.entity.ResponseBody.ImageTokenReponse;
import com.weldeRen.app.net.entity.ResponseBody.QQResponse;
import com.weldeRen.app.net.entity.ResponseBody.UserResponse;
import com.weldeRen.app.net.entity.ResponseBody.WeChatInfoResponse;
import com.weldeRen.app.net.subscriber.RestAPIObserver;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

public class SettingContract {
    public interface Model extends MvpModel{
        void getWeChatInfo(String access_token,String openid,RestAPIObserver<WeChatInfoResponse>restAPIObserver);
        void getQQInfo(String access_token,String oauth_consumer_key,String openid,RestAPIObserver<QQResponse> observer);
        void getAlipayInfo(RestAPIObserver<AlipayInfoResponse> observer);
        void bindThridParty(String token, LoginViaThirdRequest request, RestAPIObserver<BaseResponse> observer);
        void logout(Context context,RestAPIObserver<BaseResponse> restAPIObserver);
        void getUserInfo(Context context,RestAPIObserver<UserResponse> restAPIObserver);
        void motifyUserInfo(String token, UserInfoRequest request,RestAPIObserver<UserResponse> restAPIObserver);
        void headImageUploadToken(Context context,RestAPIObserver<ImageTokenReponse> restAPIObserver);
        /**
         * Unlike the other network calls, the upload reports through a Qiniu UpCompletionHandler
         * instead of a RestAPIObserver. It takes the image as an Android Uri plus an upload token.
         */
        void uploadHeadImage(Uri data, String token, UpCompletionHandler listener);
        /**
         * getCache returns its result directly as a String rather than through an observer.
         */
        String getCache(Context context);
        void clearCache(Context context);
        void bindAlipay(String token,AlipayLoginRequest request,RestAPIObserver<BaseResponse> observer);
        void getWeChatOpenId(String code,RestAPIObserver<WeChatInfoResponse> observer);
    }

    public interface View extends MvpView{
        void updateUserInfo(UserResponse response);
        void setUserInfo(UserResponse response);
        /**
         * Gets the local file's path together with the raw JSON response from the upload.
         */
        void uploadHeadImageSuccess(String uri,JSONObject response);
        void bindThridPartySuccess();
    }
}
