/*
 * Splash model that forwards each contract call to a shared API singleton. The version lookup goes
 * to the general API, while token refresh and token check go to the customer API with the caller's
 * context. It holds no state, and results reach the caller only through the given observer.
 */
package com.weldeRen.app.MVP.splash.model;

import android.content.Context;

import com.weldeRen.app.MVP.splash.contract.SplashContract;
import com.weldeRen.app.net.api.CustomerApi;
import com.weldeRen.app.net.api.OtherApi;
import com.weldeRen.app.net.entity.ResponseBody.TokenResponse;
import com.weldeRen.app.net.entity.ResponseBody.VersionResopnse;
import com.weldeRen.app.net.subscriber.RestAPIObserver;

public class SplashModel implements SplashContract.Model {
    @Override
    public void getDownloadAdderss(RestAPIObserver<VersionResopnse> observer) {
        OtherApi.getInstance().getDownLoadAddress(observer);
    }

    @Override
    public void refreshToken(Context context, RestAPIObserver<TokenResponse> observer) {
        CustomerApi.getInstance().refreshToken(context, observer);
    }

    @Override
    public void checkTokenWithInfo(Context context, RestAPIObserver<TokenResponse> observer) {
        CustomerApi.getInstance().checkTokenWithInfo(context, observer);
    }
}
