/*
 * Checks for an app update. It requests version information through AboutModel, compares the
 * server's version code with a fixed local code, and calls one of the two view methods
 * accordingly.
 */
package com.weldeRen.app.MVP.about.presenter;

import android.content.Context;

import com.weldeRen.app.MVP.about.contract.AboutContract;
import com.weldeRen.app.MVP.about.model.AboutModel;
import com.weldeRen.app.base.BasePresenter;
import com.weldeRen.app.net.entity.ResponseBody.VersionResopnse;
import com.weldeRen.app.net.exception.ApiException;
import com.weldeRen.app.net.subscriber.RestAPIObserver;

public class AboutPresenter extends BasePresenter<AboutContract.View, AboutContract.Model> {
    public AboutPresenter(Context context) {
        super(context);
        mMvpModel=new AboutModel();
    }
    public void getDownloadAddress() {
        // This observer uses the one-argument constructor, while the other presenters here also
        // pass false.
        mMvpModel.getDownloadAdderss(new RestAPIObserver<VersionResopnse>(context) {
            @Override
            protected void onSuccess(VersionResopnse versionResopnse) {
                // The local version code is fixed at 130 in the code rather than read from the
                // installed package.
                int currentVesionCode=130;
                int versionCode;
                // If the response has no version object, neither view method is called. A server
                // code of 131 opens the update dialog, while 130 or lower calls noNeedUndate.
                // Integer.parseInt throws if the code string is not a whole number.
                if (versionResopnse.getVersion()!=null){
                    versionCode=Integer.parseInt(versionResopnse.getVersion().getVersion_code()) ;
                    if (versionCode>currentVesionCode){
                        mMvpView.showUpdateDialog(versionResopnse.getVersion());
                    }else {
                        mMvpView.noNeedUndate();
                    }
                }
            }

            // API errors are ignored, so the view gets no callback at all.
            @Override
            protected void onApiError(ApiException e) {

            }
        });
    }
}
