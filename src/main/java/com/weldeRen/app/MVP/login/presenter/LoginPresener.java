/*
 * Drives every login path and ends each successful one the same way: the server's token is saved,
 * BaseApplication.isLogin is set, and getUserId fetches the user, stores the phone number and
 * hands the id to loginSuccess. Password and SMS logins go straight to the model. WeChat chains
 * the openid lookup, the profile lookup and loginViaThird. Alipay fetches auth info, runs the
 * Alipay SDK's authorization on its own thread, then calls loginViaAlipay. Any API error along a
 * chain stops it and shows the server's message through showEmpty.
 */
package com.weldeRen.app.MVP.login.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.AuthTask;
import com.weldeRen.app.MVP.login.contract.LoginCantrat;
import com.weldeRen.app.MVP.login.model.LoginModelImpl;
import com.weldeRen.app.activity.LoginActivity;
import com.weldeRen.app.base.BaseApplication;
import com.weldeRen.app.base.BasePresenter;
import com.weldeRen.app.base.BaseResponse;
import com.weldeRen.app.net.entity.RequestBody.AlipayLoginRequest;
import com.weldeRen.app.net.entity.RequestBody.CustomerRequest;
import com.weldeRen.app.net.entity.RequestBody.LoginViaThirdRequest;
import com.weldeRen.app.net.entity.ResponseBody.AlipayInfoResponse;
import com.weldeRen.app.net.entity.ResponseBody.TokenResponse;
import com.weldeRen.app.net.entity.ResponseBody.UserResponse;
import com.weldeRen.app.net.entity.ResponseBody.WeChatInfoResponse;
import com.weldeRen.app.net.entity.bean.AuthResult;
import com.weldeRen.app.net.exception.ApiException;
import com.weldeRen.app.net.subscriber.RestAPIObserver;
import com.weldeRen.app.utils.SharedPerferencesUtils;

import java.util.Map;

public class LoginPresener extends BasePresenter<LoginCantrat.View,LoginCantrat.Model> {

    public LoginPresener(Context context) {
        super(context);
        // mMvpModel must be set here, since every method below calls it.
        mMvpModel = new LoginModelImpl();
    }

    public void login(String password, String phone) {
        // The request holds only the phone number and password; other CustomerRequest fields are
        // not set here.
        final CustomerRequest request = new CustomerRequest();
        request.setPassword(password);
        request.setTelephone(phone);
        mMvpModel.login(request, new RestAPIObserver<TokenResponse>(context, true) {
            @Override
            protected void onSuccess(TokenResponse response) {
                // The token is saved before getUserId, so it is already stored when the user
                // lookup begins; getUsrId receives only the context.
                SharedPerferencesUtils.setToken(context, response.getToken());
                BaseApplication.isLogin = true;
                getUserId();
            }

            @Override
            protected void onApiError(ApiException e) {
                mMvpView.showEmpty(e.getResponseError().getError_message());
            }
        });
    }

    /**
     * Shared final step for third-party logins: wraps the ten profile fields in one request and,
     * on success, finishes like the password login.
     */
    public void loginViaThird(final String open_id, final String access_token,
                               final String username, final String head, final int type,
                               final String gender, final String uid, final String city,
                               final String province, final String country) {
        // Argument order must match the LoginViaThirdRequest constructor; swapping two String
        // fields would compile but send them under the wrong names.
        final LoginViaThirdRequest request = new LoginViaThirdRequest(open_id,
                access_token, username, head, type, gender, uid, city, province, country);
        mMvpModel.loginViaThird(request, new RestAPIObserver<TokenResponse>(context, true) {
            @Override
            protected void onSuccess(TokenResponse tokenResponse) {
                SharedPerferencesUtils.setToken(context, tokenResponse.getToken());
                BaseApplication.isLogin = true;
                getUserId();
            }

            @Override
            protected void onApiError(ApiException e) {
                mMvpView.showEmpty(e.getResponseError().getError_message());
            }
        });
    }
    
    public void getWeChatOpenId(final String code){
        mMvpModel.getWeChatOpenId(code, new RestAPIObserver<WeChatInfoResponse>(context,true) {
            @Override
            protected void onSuccess(WeChatInfoResponse weChatInfoResponse) {
                // Chains to the profile lookup with the token and openid from this response;
                // nothing reaches the view until the chain ends.
                getWeChatInfo(weChatInfoResponse.getAccess_token(),weChatInfoResponse.getOpenid());
            }

            @Override
            protected void onApiError(ApiException e) {
                mMvpView.showEmpty(e.getResponseError().getError_message());
            }
        });
    }

    public void getWeChatInfo(final String access_token, final String openid) {
        mMvpModel.getWeChatInfo(access_token, openid, new RestAPIObserver<WeChatInfoResponse>(context,true) {
            @Override
            protected void onSuccess(WeChatInfoResponse weChatInfoResponse) {
                // Uses the openid and access token from the previous step, not from the profile
                // response. Profile fields fill the rest, the type is fixed at 4, and the union id
                // is sent as uid.
                loginViaThird(
                        openid,
                        access_token,
                        weChatInfoResponse.getNickname(),
                        weChatInfoResponse.getHeadimgurl(),
                        4,
                        weChatInfoResponse.getSex(),
                        weChatInfoResponse.getUnionid(),
                        weChatInfoResponse.getCity(),
                        weChatInfoResponse.getProvince(),
                        weChatInfoResponse.getCountry()
                );
            }

            @Override
            protected void onApiError(ApiException e) {
                mMvpView.showEmpty(e.getResponseError().getError_message());
            }
        });
    }

    public void getUserId() {
        // Runs after every successful token login; the phone number is stored before the view is
        // told of the login.
        mMvpModel.getUsrId(context, new RestAPIObserver<UserResponse>(context,false) {
            @Override
            protected void onSuccess(UserResponse userResponse) {
                SharedPerferencesUtils.setPhone(context,userResponse.getTelephone());
                mMvpView.loginSuccess(userResponse.getId());
            }

            // On an API error the message is shown and loginSuccess never fires.
            @Override
            protected void onApiError(ApiException e) {
                mMvpView.showEmpty(e.getResponseError().getError_message());
            }
        });
    }

    /**
     * Alipay login in three steps: the server supplies the auth info string, AuthTask.authV2 turns
     * it into an authorization result, and loginViaAlipay exchanges that result's auth code and
     * user id for a token.
     */
    public void loginFormAlipay(final LoginActivity activity) {
        mMvpModel.getAlipayInfo(new RestAPIObserver<AlipayInfoResponse>(context,true) {
            @Override
            protected void onSuccess(final AlipayInfoResponse alipayInfoResponse) {
                Log.e("login", "onSuccess: " + alipayInfoResponse.getInfo());
                //阿里支付
                Runnable authRunnable = new Runnable() {

                    @Override
                    public void run() {
                        // 构造AuthTask 对象
                        AuthTask authTask = new AuthTask(activity);
                        // 调用授权接口，获取授权结果
                        Map<String, String> result = authTask.authV2(alipayInfoResponse.getInfo(), true);
                        AuthResult authResult = new AuthResult(result, true);
                        // 显示结果
                        if (TextUtils.equals(authResult.getResultStatus(), "9000")) {
                            if (authResult.getResultCode().equals("200")) {
                                // Called from the worker thread, so the Alipay login request is
                                // issued from there.
                                loginViaAlipay(new AlipayLoginRequest(authResult.getAuthCode(), authResult.getUser_id()));
                            } else {
                                mMvpView.showEmpty("授权失败");
                            }
                        } else if (authResult.getResultStatus().equals("6001")) {
                            mMvpView.showEmpty("用户取消");
                        } else if (authResult.getResultStatus().equals("4000")) {
                            mMvpView.showEmpty("支付宝异常");
                        } else if (authResult.getResultStatus().equals("6002")) {
                            mMvpView.showEmpty("网络连接出错");
                        } else {
                            mMvpView.showEmpty("授权失败");
                        }
                    }
                };
                // A new thread is started on each call; nothing keeps a reference to it or joins
                // it.
                Thread authThread = new Thread(authRunnable);
                authThread.start();
            }

            @Override
            protected void onApiError(ApiException e) {
                mMvpView.showEmpty(e.getResponseError().getError_message());
            }
        });
    }

    /**
     * Only sends the code; the type is passed through unchanged, and success just notifies the
     * view through getSmsSuccess.
     */
    public void getSms(String phone, int type){
        CustomerRequest request = new CustomerRequest() ;
        request.setTelephone(phone);
        request.setType(type);
        mMvpModel.getSms(request,new RestAPIObserver<BaseResponse>(context,false) {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                mMvpView.getSmsSuccess();

            }

            @Override
            protected void onApiError(ApiException e) {
                mMvpView.showEmpty(e.getResponseError().getError_message());
            }
        });
    }

    /**
     * Second SMS step: the phone number and received code are exchanged for a token, then the
     * usual token save and user lookup follow.
     */
    public void loginFormSms(String phone, String sms){
        CustomerRequest request = new CustomerRequest() ;
        request.setSms(sms);
        request.setTelephone(phone);
        mMvpModel.loginFormSms(request, new RestAPIObserver<TokenResponse>(context,true) {
            @Override
            protected void onSuccess(TokenResponse tokenResponse) {
                SharedPerferencesUtils.setToken(context, tokenResponse.getToken());
                BaseApplication.isLogin = true;
                getUserId();
            }

            @Override
            protected void onApiError(ApiException e) {
                mMvpView.showEmpty(e.getResponseError().getError_message());

            }
        });

    }
    
    /**
     * Final Alipay step, reached from the worker thread in loginFormAlipay; success completes like
     * every other login through getUserId.
     */
    public void loginViaAlipay(AlipayLoginRequest request) {
        mMvpModel.loginViaAlipay(request, new RestAPIObserver<TokenResponse>(context,false) {
            @Override
            protected void onSuccess(TokenResponse tokenResponse) {
                SharedPerferencesUtils.setToken(context, tokenResponse.getToken());
                BaseApplication.isLogin = true;
                getUserId();
            }

            @Override
            protected void onApiError(ApiException e) {
                mMvpView.showEmpty(e.getResponseError().getError_message());
            }
        });
    }

}
