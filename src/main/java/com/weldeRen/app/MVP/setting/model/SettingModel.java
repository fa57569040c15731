/*
 * Implements the setting screen's model by handing each request to the CustomerApi singleton
 * together with the caller's RestAPIObserver, so results come back through that observer rather
 * than as return values. The head image upload is different: it goes straight to Qiniu's
 * UploadManager using a token the caller must first get from headImageUploadToken. Cache size and
 * clearing are delegated to DataCleanManagerUtils. The class keeps no fields, so calls share no
 * state and may come in any order.
 */
package com.weldeRen.app.MVP.setting.model;

import android.content.Context;
import android.net.Uri;

import com.weldeRen.app.MVP.setting.contract.SettingContract;
import com.weldeRen.app.base.BaseResponse;
import com.weldeRen.app.net.api.CustomerApi;
import com.weldeRen.app.net.entity.RequestBody.AlipayLoginRequest;
import com.weldeRen.app.net.entity.RequestBody.LoginViaThirdRequest;
import com.weldeRen.app.net.entity.RequestBody.UserInfoRequest;
import com.weldeRen.app.net.entity.ResponseBody.AlipayInfoResponse;
import com.weldeRen.app.net.entity.ResponseBody.ImageTokenReponse;
import com.weldeRen.app.net.entity.ResponseBody.QQResponse;
import com.weldeRen.app.net.entity.ResponseBody.UserResponse;
import com.weldeRen.app.net.entity.ResponseBody.WeChatInfoResponse;
import com.weldeRen.app.net.subscriber.RestAPIObserver;
import com.weldeRen.app.utils.DataCleanManagerUtils;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;

public class SettingModel implements SettingContract.Model{

    @Override
    public void logout(Context context,RestAPIObserver<BaseResponse> restAPIObserver) {
        CustomerApi.getInstance().logout(context,restAPIObserver);
    }

    @Override
    public void motifyUserInfo(String token, UserInfoRequest request, RestAPIObserver<UserResponse> restAPIObserver) {
        // The session token is passed in by the caller here, while logout and getUserInfo take a
        // Context instead.
        CustomerApi.getInstance().motifyUserInfo(token,request,restAPIObserver);
    }

    @Override
    public void getUserInfo(Context context, RestAPIObserver<UserResponse> restAPIObserver) {
        CustomerApi.getInstance().getUserInfo(context,restAPIObserver);
    }

    @Override
    public void headImageUploadToken(Context context, RestAPIObserver<ImageTokenReponse> restAPIObserver) {
        CustomerApi.getInstance().getHeadImageUploadToken(context,restAPIObserver);
    }

    @Override
    public void uploadHeadImage(Uri uri, String token, UpCompletionHandler upCompletionHandler) {
        // A new UploadManager is created for every upload, so no upload state carries over between
        // calls.
        UploadManager uploadManager =new UploadManager();
        // The File is built from the Uri's path, so this only works when that path names a
        // readable file on disk. No key and no upload options are passed, and the result reaches
        // the caller only through upCompletionHandler.
        uploadManager.put(new File(uri.getPath()), null, token,
                upCompletionHandler, null);
    }

    @Override
    public void clearCache(Context context) {
        DataCleanManagerUtils.clearAllCache(context);
    }

    @Override
    public String getCache(Context context) {
        // Starts as null so that a failure in the size calculation still returns something.
        String cache=null;
        try {
            cache=DataCleanManagerUtils.getTotalCacheSize(context);
        } catch (Exception e) {
            // The exception is only printed and not rethrown, so callers get null instead of a
            // size string and must handle that.
            e.printStackTrace();
        }
        return cache;
    }

    @Override
    public void bindThridParty(String token,LoginViaThirdRequest request,RestAPIObserver<BaseResponse> restAPIObserver){
        // The method name keeps its Thrid spelling, while the CustomerApi call it forwards to is
        // bindThirdParty.
        CustomerApi.getInstance().bindThirdParty(token,request,restAPIObserver);
    }

    @Override
    public void getQQInfo(String access_token, String oauth_consumer_key, String openid, RestAPIObserver<QQResponse> qqResponseRestAPIObserver) {
        CustomerApi.getInstance().getQQInfo(access_token,oauth_consumer_key,openid,qqResponseRestAPIObserver);
    }

    @Override
    public void getWeChatOpenId(String code, RestAPIObserver<WeChatInfoResponse> weChatInfoResponseRestAPIObserver) {
        CustomerApi.getInstance().getWeChatOpenId(code,weChatInfoResponseRestAPIObserver);
    }

    @Override
    public void getWeChatInfo(String access_token, String openid, RestAPIObserver<WeChatInfoResponse> weChatInfoResponseRestAPIObserver) {
        CustomerApi.getInstance().getWeChatInfo(access_token,openid,weChatInfoResponseRestAPIObserver);
    }

    @Override
    public void bindAlipay(String token, AlipayLoginRequest request, RestAPIObserver<BaseResponse> restAPIObserver) {
        CustomerApi.getInstance().bindAlipay(token,request,restAPIObserver);
    }

    @Override
    public void getAlipayInfo(RestAPIObserver<AlipayInfoResponse> restAPIObserver) {
        CustomerApi.getInstance().getAlipayInfo(restAPIObserver);
    }
}
