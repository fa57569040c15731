/*
 * Declares the about-screen contract. The model requests the latest version information, and the
 * view either shows an update dialog for a newer version or is told that no update is needed.
 */
package com.weldeRen.app.MVP.about.contract;

import com.weldeRen.app.interf.MvpModel;
import com.weldeRen.app.interf.MvpView;
import com.weldeRen.app.net.entity.ResponseBody.VersionResopnse;
import com.weldeRen.app.net.subscriber.RestAPIObserver;

public class AboutContract {
    public interface View extends MvpView {
        void noNeedUndate();
        void showUpdateDialog(VersionResopnse.VersionBean version);
    }
    public interface Model extends MvpModel{
        void getDownloadAdderss(RestAPIObserver<VersionResopnse> downloadAddressObserver);
    }
}
