/*
 * Forwards each charging request to a network singleton and holds no state. Stopping goes to
 * ChargeApi, and both order lookups go to OrderApi. The observer passed in receives the result.
 */
package com.weldeRen.app.MVP.charge.model;

import com.weldeRen.app.MVP.charge.contract.ChargeContract;
import com.weldeRen.app.base.BaseResponse;
import com.weldeRen.app.net.api.ChargeApi;
import com.weldeRen.app.net.api.OrderApi;
import com.weldeRen.app.net.entity.ResponseBody.OrderResponse;
import com.weldeRen.app.net.subscriber.RestAPIObserver;

public class ChargeModel implements ChargeContract.Model {
    @Override
    public void stopCharge(String token,String socketId, RestAPIObserver<BaseResponse> restAPIObserver) {
       ChargeApi.getInstance().stopCharge(token,socketId,restAPIObserver);
    }

    @Override
    public void getOrderInfo(String token, String orderId, RestAPIObserver<OrderResponse> restAPIObserver) {
        // Both order lookups call the same OrderApi method with an order id.
        OrderApi.getInstance().getOrderById(token,orderId,restAPIObserver);
    }

    @Override
    public void getOrderById(String token, String orderid, RestAPIObserver<OrderResponse> restAPIObserver) {
        // Its request is the same as getOrderInfo's. ChargePresenter tells the two apart only by
        // how it handles the OrderResponse.
        OrderApi.getInstance().getOrderById(token,orderid,restAPIObserver);
    }
}
