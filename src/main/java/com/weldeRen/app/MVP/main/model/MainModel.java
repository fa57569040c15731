/*
 * Implements the main-screen model by passing each request unchanged to a singleton API client.
 * The order count goes to OrderApi, and both repair counts go to FeedBackApi. No state is kept,
 * and results arrive only through the supplied observer.
 */
package com.weldeRen.app.MVP.main.model;

import com.weldeRen.app.MVP.main.contract.MainContract;
import com.weldeRen.app.net.api.FeedBackApi;
import com.weldeRen.app.net.api.OrderApi;
import com.weldeRen.app.net.entity.ResponseBody.CurrentOrderCountResponse;
import com.weldeRen.app.net.entity.ResponseBody.RepairUnReadCountResponse;
import com.weldeRen.app.net.subscriber.RestAPIObserver;

public class MainModel implements MainContract.Model {

    @Override
    public void getCurrentOrdersCount(String token, RestAPIObserver<CurrentOrderCountResponse> observer) {
        OrderApi.getInstance().getCurrentOrderCount(token, observer);
    }

    /**
     * The token is passed through exactly as the caller gives it; this class never reads stored
     * credentials.
     */
    @Override
    public void getMyRepairsCount(String token, RestAPIObserver<RepairUnReadCountResponse> observer) {
        FeedBackApi.getInstance().getMyRepairCount(token, observer);
    }

    /**
     * Maps to FeedBackApi's unread-repair call; the presenter turns the returned count into the
     * red-dot state.
     */
    @Override
    public void getUnRepairCount(String token, RestAPIObserver<RepairUnReadCountResponse> observer) {
        FeedBackApi.getInstance().getUnReadRepairCount(token, observer);
    }
}
