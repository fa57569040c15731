/*
 * Implements the about model by passing the observer straight to the OtherApi singleton, so the
 * version response reaches the presenter's observer unchanged.
 */
package com.weldeRen.app.MVP.about.model;

import com.weldeRen.app.MVP.about.contract.AboutContract;
import com.weldeRen.app.net.api.OtherApi;
import com.weldeRen.app.net.entity.ResponseBody.VersionResopnse;
import com.weldeRen.app.net.subscriber.RestAPIObserver;

public class AboutModel implements AboutContract.Model {
    @Override
    public void getDownloadAdderss(RestAPIObserver<VersionResopnse> downloadAddressObserver) {
        OtherApi.getInstance().getDownLoadAddress(downloadAddressObserver);
    }
}
