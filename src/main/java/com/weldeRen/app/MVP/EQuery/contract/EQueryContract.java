/*
 * Pairs the view and model contracts for the shop-query screen. The model starts asynchronous
 * requests for a shop list, for one shop by id and for the current order count, and each request
 * reports back through a RestAPIObserver. The view receives the matching results through its three
 * setters.
 */
package com.weldeRen.app.MVP.EQuery.contract;

import com.weldeRen.app.interf.MvpModel;
import com.weldeRen.app.interf.MvpView;
import com.weldeRen.app.net.entity.RequestBody.ShopListRequest;
import com.weldeRen.app.net.entity.ResponseBody.CurrentOrderCountResponse;
import com.weldeRen.app.net.entity.ResponseBody.ShopListResponse;
import com.weldeRen.app.net.entity.ResponseBody.ShopResponse;
import com.weldeRen.app.net.entity.bean.ShopBean;
import com.weldeRen.app.net.subscriber.RestAPIObserver;

import java.util.List;

public class EQueryContract {
    public interface View extends MvpView{
        void setShopList(List<ShopBean> shopList);
        void setShop(ShopResponse.ShopBean shop);
        void setCurrentOrdersCount(CurrentOrderCountResponse response);
    }
    /**
     * Each method returns nothing, so results arrive later through the observer passed in.
     */
    public interface Model extends MvpModel{
        void getShopList(ShopListRequest shopListRequest, RestAPIObserver<ShopListResponse> observer);
        void getShopbyId(String shopId, RestAPIObserver<ShopResponse> observer);
        void getCurrentOrdersCount(String token, RestAPIObserver<CurrentOrderCountResponse> currentOrderCountObserver);
    }
}
