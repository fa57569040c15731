/*
 * Implements getCurrentOrders by passing the token and observer directly to the OrderApi
 * singleton. The class adds no state and no processing.
 */
package com.weldeRen.app.MVP.charginglist.model;

import com.weldeRen.app.MVP.charginglist.contract.CharingListContract;
import com.weldeRen.app.net.api.OrderApi;
import com.weldeRen.app.net.entity.ResponseBody.CurrentOrderResponse;
import com.weldeRen.app.net.subscriber.RestAPIObserver;

public class CharingListModel implements CharingListContract.Model {
    @Override
    public void getCurrentOrders(String token, RestAPIObserver<CurrentOrderResponse> restAPIObserver) {
        OrderApi.getInstance().getCurrentOrders(token,restAPIObserver);
    }
}
