/*
 * Model for the site detail screen that passes the shop id and observer straight to the shared
 * shop API, so results reach the caller only through its observer.
 */
package com.weldeRen.app.MVP.sitedetail.model;

import com.weldeRen.app.MVP.sitedetail.contract.SiteDetailContract;
import com.weldeRen.app.net.api.ShopApi;
import com.weldeRen.app.net.entity.ResponseBody.ShopResponse;
import com.weldeRen.app.net.subscriber.RestAPIObserver;

public class SiteDetailModel implements SiteDetailContract.Model {
    @Override
    public void getShopDetail(String shopId, RestAPIObserver<ShopResponse> observer) {
        ShopApi.getInstance().getShopbyId(shopId, observer);
    }
}
