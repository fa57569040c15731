/*
 * Stateless model that passes both order-record requests unchanged to the singleton OrderApi,
 * along with their token and, for the single-order lookup, the orderUuid. Results arrive only
 * through the observer.
 */
package com.weldeRen.app.MVP.orderrecord.model;

import com.weldeRen.app.MVP.orderrecord.contract.OrderRecordContract;
import com.weldeRen.app.net.api.OrderApi;
import com.weldeRen.app.net.entity.ResponseBody.OrderRecordResponse;
import com.weldeRen.app.net.entity.ResponseBody.OrderResponse;
import com.weldeRen.app.net.subscriber.RestAPIObserver;

public class OrderRecordModel implements OrderRecordContract.Model {

    /**
     * The token comes from the caller; this class never reads stored credentials.
     */
    @Override
    public void getOrderRecord(String token, RestAPIObserver<OrderRecordResponse> observer) {
        OrderApi.getInstance().getOrderRecord(token, observer);
    }

    @Override
    public void getOrderById(String token, String orderUuid, RestAPIObserver<OrderResponse> observer) {
        OrderApi.getInstance().getOrderById(token,orderUuid,observer);
    }
}
