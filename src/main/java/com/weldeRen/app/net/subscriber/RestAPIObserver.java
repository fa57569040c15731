package com.weldeRen.app.net.subscriber;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.stream.MalformedJsonException;
import com.weldeRen.app.activity.LoginActivity;
import com.weldeRen.app.base.BaseApplication;
import com.weldeRen.app.net.api.CustomerApi;
import com.weldeRen.app.net.entity.ResponseBody.TokenResponse;
import com.weldeRen.app.net.exception.ApiException;
import com.weldeRen.app.net.exception.ResponseError;
import com.weldeRen.app.utils.SharedPerferencesUtils;
import com.weldeRen.app.utils.ui.KprogresshudUtils;

import java.io.IOException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Observer of every Api call. Results go to onSuccess; refused requests and failures go to
 * onApiError, except the token codes: 1001 (expired) refreshes the token and calls
 * onTokenExpire so the caller can resend, 1003 (unknown) calls unlogin.
 * With showProgress the progress HUD is shown while the request runs.
 * Anonymous subclasses call their presenter's methods unqualified, so the private members
 * here use names no presenter uses.
 */
public abstract class RestAPIObserver<T> implements Observer<T> {
    private static final String TAG = "RestAPIObserver";
    private static final int CODE_TOKEN_EXPIRED = 1001;
    private static final int CODE_TOKEN_UNKNOWN = 1003;
    private static final int CODE_LOCAL_FAILURE = -1;

    private final Context mObserverContext;
    private final boolean mShowProgress;
    private boolean mProgressShown;
    /** True for the observer of the token refresh itself, which must not refresh again. */
    private boolean mIsTokenRefresh;

    public RestAPIObserver(Context context) {
        this(context, false);
    }

    public RestAPIObserver(Context context, boolean showProgress) {
        this.mObserverContext = context;
        this.mShowProgress = showProgress;
    }

    protected abstract void onSuccess(T t);

    protected abstract void onApiError(ApiException e);

    /** Called once a new token is stored; presenters override it to resend. */
    protected void onTokenExpire() {
    }

    /** The token is unknown or revoked: clear it and go to the login screen. */
    protected void unlogin() {
        SharedPerferencesUtils.deleteToken(mObserverContext);
        BaseApplication.isLogin = false;
        Intent intent = new Intent(mObserverContext, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mObserverContext.startActivity(intent);
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Runs on the subscribing thread; only flagged calls (made on the main thread) show the HUD.
        if (mShowProgress) {
            KprogresshudUtils.show(mObserverContext);
            mProgressShown = true;
        }
    }

    @Override
    public void onNext(T t) {
        // Dismissed first, so a request chained from onSuccess can show its own HUD.
        hideObserverProgress();
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        hideObserverProgress();
        Log.e(TAG, "request failed", e);
        ResponseError error = readObserverError(e);
        if (error.getError_code() == CODE_TOKEN_EXPIRED && !mIsTokenRefresh) {
            renewObserverToken();
        } else if (error.getError_code() == CODE_TOKEN_EXPIRED || error.getError_code() == CODE_TOKEN_UNKNOWN) {
            unlogin();
        } else {
            onApiError(new ApiException(e, error));
        }
    }

    @Override
    public void onComplete() {
        hideObserverProgress();
    }

    private void hideObserverProgress() {
        if (mProgressShown) {
            mProgressShown = false;
            KprogresshudUtils.dismiss();
        }
    }

    /** Refreshes the expired token, stores it and lets the caller resend. */
    private void renewObserverToken() {
        final Context ctx = mObserverContext;
        RestAPIObserver<TokenResponse> refresh = new RestAPIObserver<TokenResponse>(ctx) {
            @Override
            protected void onSuccess(TokenResponse tokenResponse) {
                SharedPerferencesUtils.setToken(ctx, tokenResponse.getToken());
                RestAPIObserver.this.onTokenExpire();
            }

            @Override
            protected void onApiError(ApiException e) {
                // A network failure is reported as such; a refused refresh logs out.
                if (e.getResponseError().getError_code() == CODE_LOCAL_FAILURE) {
                    RestAPIObserver.this.onApiError(e);
                } else {
                    RestAPIObserver.this.unlogin();
                }
            }

            @Override
            protected void unlogin() {
                RestAPIObserver.this.unlogin();
            }
        };
        refresh.mIsTokenRefresh = true;
        CustomerApi.getInstance().refreshToken(ctx, refresh);
    }

    /** The server's error body for HTTP errors, else a local error with code -1. */
    private static ResponseError readObserverError(Throwable e) {
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            try {
                ResponseError error = new Gson().fromJson(httpException.response().errorBody().string(),
                        ResponseError.class);
                if (error != null && error.getError_message() != null) {
                    return error;
                }
            } catch (Exception parseFailure) {
                Log.e(TAG, "unreadable error body", parseFailure);
            }
            return new ResponseError(CODE_LOCAL_FAILURE, "服务器异常（" + httpException.code() + "）");
        }
        if (e instanceof IOException && !(e instanceof MalformedJsonException)) {
            return new ResponseError(CODE_LOCAL_FAILURE, "网络连接失败，请检查网络");
        }
        return new ResponseError(CODE_LOCAL_FAILURE, "数据解析失败");
    }
}
