/*
 * Contract for the splash screen. The model fetches the latest version info and refreshes or
 * checks the login token. The view learns whether to show an update dialog, that no update is
 * needed, or how the token calls turned out.
 */
package com.weldeRen.app.MVP.splash.contract;

import android.content.Context;

import com.weldeRen.app.interf.MvpModel;
import com.weldeRen.app.interf.MvpView;
import com.weldeRen.app.net.entity.ResponseBody.TokenResponse;
import com.weldeRen.app.net.entity.ResponseBody.VersionResopnse;
import com.weldeRen.app.net.subscriber.RestAPIObserver;

public class SplashContract {

    public interface View extends MvpView {
        void showUpdateDialog(VersionResopnse.VersionBean versionBean);

        void noNeedUndate();

        void refreshTokenSuccess();

        void checkTokenSuccess(boolean isValid);
    }

    public interface Model extends MvpModel {
        void getDownloadAdderss(RestAPIObserver<VersionResopnse> observer);

        void refreshToken(Context context, RestAPIObserver<TokenResponse> observer);

        void checkTokenWithInfo(Context context, RestAPIObserver<TokenResponse> observer);
    }
}
