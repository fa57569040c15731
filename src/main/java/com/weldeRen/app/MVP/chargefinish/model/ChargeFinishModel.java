/*
 * Implements getOrder by calling OrderApi's getOrderById. This is the same call ChargeModel uses
 * for its order lookups, and the class keeps no state.
 */
package com.weldeRen.app.MVP.chargefinish.model;

import com.weldeRen.app.MVP.chargefinish.contract.ChargeFinishContract;
import com.weldeRen.app.net.api.OrderApi;
import com.weldeRen.app.net.entity.ResponseBody.OrderResponse;
import com.weldeRen.app.net.subscriber.RestAPIObserver;

public class ChargeFinishModel implements ChargeFinishContract.Model {

    @Override
    public void getOrder(String token, String orderid, RestAPIObserver<OrderResponse> restAPIObserver) {
        OrderApi.getInstance().getOrderById(token,orderid,restAPIObserver);
    }
}
