/*
 * Splash presenter that runs three independent requests through its model and turns each outcome
 * into a view callback. A token check stores any returned token, a token refresh stores the token
 * and marks the app as logged in, and a version lookup decides whether to offer an update. On both
 * token calls the unlogin callback shows the view's empty state with no message.
 */
package com.weldeRen.app.MVP.splash.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.weldeRen.app.MVP.splash.contract.SplashContract;
import com.weldeRen.app.MVP.splash.model.SplashModel;
import com.weldeRen.app.base.BaseApplication;
import com.weldeRen.app.base.BasePresenter;
import com.weldeRen.app.net.entity.ResponseBody.TokenResponse;
import com.weldeRen.app.net.entity.ResponseBody.VersionResopnse;
import com.weldeRen.app.net.exception.ApiException;
import com.weldeRen.app.net.subscriber.RestAPIObserver;
import com.weldeRen.app.utils.SharedPerferencesUtils;

public class SplashPresenter extends BasePresenter<SplashContract.View, SplashContract.Model> {
    public SplashPresenter(Context context) {
        super(context);
        mMvpModel = new SplashModel();
    }

    public void checkTokenWithInfo() {
        mMvpModel.checkTokenWithInfo(context, new RestAPIObserver<TokenResponse>(context, false) {
            @Override
            protected void onSuccess(TokenResponse tokenResponse) {
                // The check counts as valid only when the response carries a non-empty token. That
                // token then replaces the stored one; otherwise the stored token is left as it
                // was.
                boolean isValid = false;
                if (!TextUtils.isEmpty(tokenResponse.getToken())) {
                    SharedPerferencesUtils.setToken(context, tokenResponse.getToken());
                    isValid = true;
                }
                mMvpView.checkTokenSuccess(isValid);
            }

            @Override
            protected void onApiError(ApiException apie) {
                // Here the view gets the error code, whereas the refresh path passes the error
                // message.
                mMvpView.showError(apie.getResponseError().getError_code());
            }

            @Override
            protected void unlogin() {
                mMvpView.showEmpty(null);
            }
        });
    }

    public void refreshToken() {
        mMvpModel.refreshToken(context, new RestAPIObserver<TokenResponse>(context, false) {
            @Override
            protected void onSuccess(TokenResponse tokenResponse) {
                // Refresh stores the token without an emptiness check and sets the global login
                // flag before telling the view, so the flag is already set when the view is
                // notified.
                SharedPerferencesUtils.setToken(context, tokenResponse.getToken());
                BaseApplication.isLogin = true;
                mMvpView.refreshTokenSuccess();
            }

            @Override
            protected void onApiError(ApiException apie) {
                mMvpView.showEmpty(apie.getResponseError().getError_message());
            }

            @Override
            protected void unlogin() {
                mMvpView.showEmpty(null);
            }

        });
    }

    public void getDownloadAddress() {
        mMvpModel.getDownloadAdderss(new RestAPIObserver<VersionResopnse>(context) {
            @Override
            protected void onSuccess(VersionResopnse versionResopnse) {
                int versionCode = 0;
                // A null response or a missing version object is handled the same as needing no
                // update.
                if (versionResopnse == null || versionResopnse.getVersion() == null) {
                    mMvpView.noNeedUndate();
                } else {
                    // The version code arrives as a string and is parsed before the numeric
                    // comparison, so "131" offers the update dialog while "130" does not.
                    versionCode = Integer.parseInt(versionResopnse.getVersion().getVersion_code());
                    // 130 is the version code of this build
                    if (versionCode > 130) {
                        mMvpView.showUpdateDialog(versionResopnse.getVersion());
                    } else {
                        mMvpView.noNeedUndate();
                    }
                }

            }

            // On an API error the start goes on as if no update were needed.
            @Override
            protected void onApiError(ApiException apie) {
                mMvpView.noNeedUndate();
            }
        });
    }
}
