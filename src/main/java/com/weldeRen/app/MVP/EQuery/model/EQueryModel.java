/*
 * Implements the shop-query model by handing each request straight to a shared API singleton. Shop
 * requests go to ShopApi, and the order count goes to OrderApi. It keeps no state and changes
 * nothing on the way, so the observer gets whatever the API layer delivers.
 */
package com.weldeRen.app.MVP.EQuery.model;

import com.weldeRen.app.MVP.EQuery.contract.EQueryContract;
import com.weldeRen.app.net.api.OrderApi;
import com.weldeRen.app.net.api.ShopApi;
import com.weldeRen.app.net.entity.RequestBody.ShopListRequest;
import com.weldeRen.app.net.entity.ResponseBody.CurrentOrderCountResponse;
import com.weldeRen.app.net.entity.ResponseBody.ShopListResponse;
import com.weldeRen.app.net.entity.ResponseBody.ShopResponse;
import com.weldeRen.app.net.subscriber.RestAPIObserver;

public class EQueryModel implements EQueryContract.Model {

    @Override
    public void getShopList(ShopListRequest shopListRequest, RestAPIObserver<ShopListResponse> observer) {
        // The observer is passed on as is, so its success and error callbacks run the code the
        // presenter wrote in its anonymous observer.
        ShopApi.getInstance().getShopList(shopListRequest, observer);
    }

    @Override
    public void getShopbyId(String shopId, RestAPIObserver<ShopResponse> observer) {
        ShopApi.getInstance().getShopbyId(shopId,observer);
    }

    @Override
    public void getCurrentOrdersCount(String token, RestAPIObserver<CurrentOrderCountResponse> currentOrderCountObserver) {
        OrderApi.getInstance().getCurrentOrderCount(token,currentOrderCountObserver);
    }
}
