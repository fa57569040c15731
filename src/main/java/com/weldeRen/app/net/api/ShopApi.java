/*
 * Lazily builds one client for the shop service against the base URL resource. Each public method
 * turns its argument into the matching service call and hands it to the inherited subscribe
 * together with the caller's observer. Results come back only through that observer.
 */
package com.weldeRen.app.net.api;

import com.weldeRen.app.R;
import com.weldeRen.app.net.entity.RequestBody.ShopListRequest;
import com.weldeRen.app.net.entity.ResponseBody.SearchResponse;
import com.weldeRen.app.net.entity.ResponseBody.ShopListResponse;
import com.weldeRen.app.net.entity.ResponseBody.ShopResponse;
import com.weldeRen.app.net.service.ShopService;
import com.weldeRen.app.net.subscriber.RestAPIObserver;

/**
 * 店铺请求 (no token needed).
 */
public class ShopApi extends BaseApi {
    private static ShopApi instance;
    private final ShopService service;

    private ShopApi() {
        service = createService(R.string.base_url, ShopService.class);
    }

    public static synchronized ShopApi getInstance() {
        if (instance == null) {
            instance = new ShopApi();
        }
        return instance;
    }

    public void getShopList(ShopListRequest request, RestAPIObserver<ShopListResponse> observer) {
        subscribe(service.getShopList(request), observer);
    }

    /**
     * The shop id is a String and is passed on unchanged to the service's getShopById.
     */
    public void getShopbyId(String shopId, RestAPIObserver<ShopResponse> observer) {
        subscribe(service.getShopById(shopId), observer);
    }

    /**
     * Takes the same ShopListRequest body type as getShopList but expects a SearchResponse.
     */
    public void search(ShopListRequest request, RestAPIObserver<SearchResponse> observer) {
        subscribe(service.search(request), observer);
    }
}
