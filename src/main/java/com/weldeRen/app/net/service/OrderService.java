package com.weldeRen.app.net.service;

import com.weldeRen.app.net.entity.ResponseBody.CurrentOrderCountResponse;
import com.weldeRen.app.net.entity.ResponseBody.CurrentOrderResponse;
import com.weldeRen.app.net.entity.ResponseBody.OrderRecordResponse;
import com.weldeRen.app.net.entity.ResponseBody.OrderResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

/**
 * desc   :订单管理
 */

public interface OrderService {
    /**
     * 获取当前正在进行的充电订单
     */
    @GET("api/v1/customers/currentOrders")
    Observable<CurrentOrderResponse> getCurrentOrders(
            @Header("Authorization") String token
    );

    /**
     * 获取当前进行的订单数量
     */
    @GET("api/v1/customers/currentOrderCount")
    Observable<CurrentOrderCountResponse> getCurrentOrderCount(
            @Header("Authorization") String token
    );

    /**
     * 获取充电记录
     */
    @GET("api/v1/customers/orderRecord")
    Observable<OrderRecordResponse> getOrderRecord(
            @Header("Authorization") String token
    );

    /**
     * 根据订单Id获取订单信息
     */
    @GET("api/v1/consumeOrder/{orderId}")
    Observable<OrderResponse> getOrderById(
            @Header("Authorization") String token,
            @Path("orderId") String orderId
    );
}
