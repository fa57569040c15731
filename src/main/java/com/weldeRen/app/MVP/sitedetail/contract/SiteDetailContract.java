/*
 * Defines the site detail screen's two roles: the model fetches a shop by id through an observer,
 * and the view receives the resulting shop response.
 */
package com.weldeRen.app.MVP.sitedetail.contract;

import com.weldeRen.app.interf.MvpModel;
import com.weldeRen.app.interf.MvpView;
import com.weldeRen.app.net.entity.ResponseBody.ShopResponse;
import com.weldeRen.app.net.subscriber.RestAPIObserver;

public class SiteDetailContract {
    public interface View extends MvpView {

        void setShopInfo(ShopResponse shopResponse);
    }

    public interface Model extends MvpModel {
        void getShopDetail(String shopId, RestAPIObserver<ShopResponse> observer);
    }
}
