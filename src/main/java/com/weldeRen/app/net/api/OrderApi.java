/*
 * Singleton wrapper for the order endpoints of OrderService: the count and list of current orders,
 * the order history and one order by its String id. Every call sends the user token and goes
 * through BaseApi.subscribe, which answers on the main thread.
 */
package com.weldeRen.app.net.api;

import com.weldeRen.app.R;
import com.weldeRen.app.net.entity.ResponseBody.CurrentOrderCountResponse;
import com.weldeRen.app.net.entity.ResponseBody.CurrentOrderResponse;
import com.weldeRen.app.net.entity.ResponseBody.OrderRecordResponse;
import com.weldeRen.app.net.entity.ResponseBody.OrderResponse;
import com.weldeRen.app.net.service.OrderService;
import com.weldeRen.app.net.subscriber.RestAPIObserver;

/**
 * 订单请求
 */
public class OrderApi extends BaseApi {
    private static OrderApi instance;
    private final OrderService service;

    private OrderApi() {
        service = createService(R.string.base_url, OrderService.class);
    }

    public static synchronized OrderApi getInstance() {
        if (instance == null) {
            instance = new OrderApi();
        }
        return instance;
    }

    public void getCurrentOrderCount(String token, RestAPIObserver<CurrentOrderCountResponse> observer) {
        subscribe(service.getCurrentOrderCount(token), observer);
    }

    public void getCurrentOrders(String token, RestAPIObserver<CurrentOrderResponse> observer) {
        subscribe(service.getCurrentOrders(token), observer);
    }

    public void getOrderRecord(String token, RestAPIObserver<OrderRecordResponse> observer) {
        // Sends no page number, unlike getRechargeRecord in RechargeApi.
        subscribe(service.getOrderRecord(token), observer);
    }

    public void getOrderById(String token, String orderId, RestAPIObserver<OrderResponse> observer) {
        subscribe(service.getOrderById(token, orderId), observer);
    }
}
