package com.weldeRen.app.net.service;

import com.weldeRen.app.net.entity.RequestBody.ShopListRequest;
import com.weldeRen.app.net.entity.ResponseBody.SearchResponse;
import com.weldeRen.app.net.entity.ResponseBody.ShopListResponse;
import com.weldeRen.app.net.entity.ResponseBody.ShopResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * desc   :店铺
 */

public interface ShopService {
    /**
     * 获取限定坐标后的店铺列表
     */
    @POST("api/v1/shops/rangeShop")
    Observable<ShopListResponse> getShopList(
            @Body ShopListRequest request
    );

    /**
     * 根据店铺id获取店铺资料
     */
    @GET("api/v1/shops/{id}")
    Observable<ShopResponse> getShopById(
            @Path("id") String id
    );

    /**
     * 根据位置搜索店铺
     */
    @POST("api/v1/shops/searchWithLocation")
    Observable<SearchResponse> search(
            @Body ShopListRequest request
    );
}
