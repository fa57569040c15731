/*
 * Drives the setting screen: each public method starts a SettingModel request and turns its
 * outcome into SettingContract.View calls, and API errors show their server message through
 * showEmpty. Most calls that send the stored token override onTokenExpire to call themselves again
 * with the same arguments. Several flows chain. uploadHeadImage gets a token and then uploads to
 * Qiniu. getWeChatOpenId leads to getWeChatInfo and then to bindThridParty. bindAlipay fetches
 * sign-in info, runs the Alipay AuthTask on a new thread and hands the auth code to uploadAlipay.
 */
package com.weldeRen.app.MVP.setting.presenter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.weldeRen.app.MVP.setting.contract.SettingContract;
import com.weldeRen.app.MVP.setting.model.SettingModel;
import com.weldeRen.app.R;
import com.weldeRen.app.activity.SettingActivity;
import com.weldeRen.app.base.BasePresenter;
import com.weldeRen.app.base.BaseResponse;
import com.weldeRen.app.net.entity.RequestBody.AlipayLoginRequest;
import com.weldeRen.app.net.entity.RequestBody.LoginViaThirdRequest;
import com.weldeRen.app.net.entity.RequestBody.UserInfoRequest;
import com.weldeRen.app.net.entity.ResponseBody.AlipayInfoResponse;
import com.weldeRen.app.net.entity.ResponseBody.ImageTokenReponse;
import com.weldeRen.app.net.entity.ResponseBody.UserResponse;
import com.weldeRen.app.net.entity.ResponseBody.WeChatInfoResponse;
import com.weldeRen.app.net.entity.bean.AuthResult;
import com.weldeRen.app.net.exception.ApiException;
import com.weldeRen.app.net.subscriber.RestAPIObserver;
import com.weldeRen.app.utils.CommonUtil;
import com.weldeRen.app.utils.SharedPerferencesUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.util.Map;

import org.json.JSONObject;

public class SettingPresenter extends BasePresenter<SettingContract.View, SettingContract.Model> {

    public SettingPresenter(Context context) {
        super(context);
        // The model is always a new SettingModel, so this presenter talks to CustomerApi and Qiniu
        // through it alone.
        mMvpModel = new SettingModel();
    }

    public void logout() {
        mMvpModel.logout(context, new RestAPIObserver<BaseResponse>(context,false) {
            // A successful logout makes no view call at all.
            @Override
            protected void onSuccess(BaseResponse baseResponse) {

            }

            @Override
            protected void onApiError(ApiException e) {
                mMvpView.showEmpty(e.getResponseError().getError_message());
            }

            @Override
            protected void onTokenExpire() {
                // When the token expires, logout simply starts again through the same method.
                SettingPresenter.this.logout();
            }
        });
    }

    public void motifyUserInfo(UserInfoRequest request) {
        // The token is read from SharedPerferencesUtils on every call, so a retry from
        // onTokenExpire sends whatever token is stored at that moment.
        mMvpModel.motifyUserInfo(SharedPerferencesUtils.getToken(context),request, new RestAPIObserver<UserResponse>(context,false) {
            @Override
            protected void onSuccess(UserResponse userResponse) {
                mMvpView.updateUserInfo(userResponse);
            }

            @Override
            protected void onApiError(ApiException e) {
                mMvpView.showEmpty(e.getResponseError().getError_message());
            }

            @Override
            protected void onTokenExpire() {
                // The original request body is resent.
                motifyUserInfo(request);
            }
        });
    }

    public void getUserInfo() {
        mMvpModel.getUserInfo(context, new RestAPIObserver<UserResponse>(context,true) {
            @Override
            protected void onSuccess(UserResponse userResponse) {
                // The view gets setUserInfo here, but updateUserInfo after a change, so it can
                // tell a load from an edit.
                mMvpView.setUserInfo(userResponse);
            }

            @Override
            protected void onApiError(ApiException e) {
                mMvpView.showEmpty(e.getResponseError().getError_message());
            }

            @Override
            protected void onTokenExpire() {
                getUserInfo();
            }
        });
    }

    /**
     * Two steps: fetch an upload token from the backend, then send the file to Qiniu with it. An
     * API error in the first step shows its message.
     */
    public void uploadHeadImage(Uri uri) {
        mMvpModel.headImageUploadToken(context,new RestAPIObserver<ImageTokenReponse>(context,true) {
            @Override
            protected void onSuccess(ImageTokenReponse headImageTokenReponse) {
                // The second step only starts after the token request succeeds, and it uses the
                // token from that response.
                uploadHeadImageToQiNiu(uri,headImageTokenReponse.getToken());
            }

            @Override
            protected void onApiError(ApiException e) {
                mMvpView.showEmpty(e.getResponseError().getError_message());
            }

            @Override
            protected void onTokenExpire() {
                uploadHeadImage(uri);
            }
        });
    }

    public  void uploadHeadImageToQiNiu(Uri uri, String token){
        mMvpModel.uploadHeadImage(uri, token, new UpCompletionHandler()  {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
               // A null JSON reply is treated as a failed upload and shown as a toast. The key and
               // ResponseInfo are not read.
               if (res== null){
                   CommonUtil.showToast(R.string.text_upload_failed_try_again);
               }else{
                   // The view receives the local path, not a remote address, along with Qiniu's
                   // JSON reply.
                   mMvpView.uploadHeadImageSuccess(uri.getPath(),res);
               }
            }
        });
    }

    public  void clearCache(){
        mMvpModel.clearCache(context);
    }

    public  String  getCache(){
        // Can return null when the model could not work out the cache size.
        return mMvpModel.getCache(context);
    }

    public void bindThridParty(String open_id,String access_token,String username,String head,int type,String gender,String uid){
        // The seven arguments go into the request in the same order they arrive.
        LoginViaThirdRequest request=new LoginViaThirdRequest(open_id,access_token,username,head,type,gender,uid);
        mMvpModel.bindThridParty(SharedPerferencesUtils.getToken(context), request, new RestAPIObserver<BaseResponse>(context,true) {
            @Override
            protected void onSuccess(BaseResponse response) {
                mMvpView.bindThridPartySuccess();
            }

            @Override
            protected void onApiError(ApiException e) {
                mMvpView.showEmpty(e.getResponseError().getError_message());
            }

            @Override
            protected void onTokenExpire() {
                // The retry rebuilds the request from the captured arguments and reads the current
                // stored token again.
                bindThridParty(open_id,access_token,username,head,type,gender,uid);
            }
        });
    }

    public void getWeChatOpenId(String code){
        // Neither WeChat step overrides onTokenExpire, and each sends no stored token.
        mMvpModel.getWeChatOpenId(code, new RestAPIObserver<WeChatInfoResponse>(context,true) {
            @Override
            protected void onSuccess(WeChatInfoResponse weChatInfoResponse) {
                // The first step only trades the code for an access token and openid, which are
                // passed straight to the profile lookup.
                getWeChatInfo(weChatInfoResponse.getAccess_token(),weChatInfoResponse.getOpenid());
            }

            @Override
            protected void onApiError(ApiException e) {
                mMvpView.showEmpty(e.getResponseError().getError_message());
            }
        });
    }

    public void getWeChatInfo(String access_token,String openid){
        mMvpModel.getWeChatInfo(access_token,openid, new RestAPIObserver<WeChatInfoResponse>(context,true) {
            @Override
            protected void onSuccess(WeChatInfoResponse weChatInfoResponse) {
                // The WeChat profile fills the bind request: openid, access token, nickname,
                // avatar url, type 4, sex, and unionid as the uid.
                bindThridParty(openid,access_token, weChatInfoResponse.getNickname(),weChatInfoResponse.getHeadimgurl(),4,weChatInfoResponse.getSex(),weChatInfoResponse.getUnionid());
            }

            @Override
            protected void onApiError(ApiException e) {
                mMvpView.showEmpty(e.getResponseError().getError_message());
            }
        });
    }
    public  void uploadAlipay(AlipayLoginRequest request){
        mMvpModel.bindAlipay(SharedPerferencesUtils.getToken(context), request, new RestAPIObserver<BaseResponse>(context,false) {
            @Override
            protected void onSuccess(BaseResponse response) {
                // A bound Alipay account is reported to the view with the same callback that other
                // third-party binds use.
                mMvpView.bindThridPartySuccess();
            }

            @Override
            protected void onApiError(ApiException e) {
                mMvpView.showEmpty(e.getResponseError().getError_message());
            }

            @Override
            protected void onTokenExpire() {
                // The retry resends the same request, which holds the auth code from the earlier
                // authorization.
                uploadAlipay(request);
            }
        });
    }

    public void bindAlipay(SettingActivity activity){
        mMvpModel.getAlipayInfo(new RestAPIObserver<AlipayInfoResponse>(context,true) {
            @Override
            protected void onSuccess(AlipayInfoResponse alipayInfoResponse) {
                // AuthTask.authV2 blocks until the user finishes in Alipay, so it runs inside this
                // Runnable on a new thread and not in the network callback.
                Runnable authRunnable = new Runnable() {

                    @Override
                    public void run() {
                        // 构造AuthTask 对象
                        AuthTask authTask = new AuthTask(activity);
                        // 调用授权接口，获取授权结果
                        Map<String, String> result = authTask.authV2(alipayInfoResponse.getInfo(), true);
                        // The map returned by authV2 is parsed into an AuthResult. Success needs
                        // both status "9000" and result code "200", so a 9000 status with any
                        // other code still ends in a failure message.
                        AuthResult authResult = new AuthResult(result, true);
                        String resultStatus = authResult.getResultStatus();
                        // 判断resultStatus 为“9000”且result_code
                        // 为“200”则代表授权成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            if (authResult.getResultCode().equals("200")){
                                    // The auth code and user id from Alipay become the request
                                    // that uploadAlipay sends to the backend along with the stored
                                    // token.
                                    uploadAlipay(new AlipayLoginRequest(authResult.getAuthCode(),authResult.getUser_id()));
                            }else {
                                mMvpView.showEmpty("授权失败");
                            }
                        } else {
                            // 其他状态值则为授权失败
                            if (authResult.getResultStatus().equals("6001")){
                                mMvpView.showEmpty("用户取消");
                            }else if (authResult.getResultStatus().equals("4000")){
                                mMvpView.showEmpty("支付宝异常");
                            }else if (authResult.getResultStatus().equals("6002")){
                                mMvpView.showEmpty("网络连接出错");
                            }else {
                                mMvpView.showEmpty("授权失败");
                            }
                        }
                    }
                };
                // A new thread is started for each bindAlipay success, so repeated taps can run
                // several authorizations at the same time.
                Thread authThread = new Thread(authRunnable);
                authThread.start();
            }

            @Override
            protected void onApiError(ApiException e) {
                mMvpView.showEmpty(e.getResponseError().getError_message());
            }
        });
    }
}
