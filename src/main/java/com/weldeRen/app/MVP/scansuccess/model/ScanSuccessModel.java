/*
 * Implements the scan-success Model by handing each call straight to a shared API singleton.
 * Results and errors reach the caller only through the observer passed in, and nothing is returned
 * or stored here.
 */
package com.weldeRen.app.MVP.scansuccess.model;

import com.weldeRen.app.MVP.scansuccess.contract.ScanSuccessContract;
import com.weldeRen.app.net.api.ChargeApi;
import com.weldeRen.app.net.api.OrderApi;
import com.weldeRen.app.net.entity.RequestBody.ChargeRequest;
import com.weldeRen.app.net.entity.ResponseBody.ChargingTimeOptionResponse;
import com.weldeRen.app.net.entity.ResponseBody.OrderResponse;
import com.weldeRen.app.net.entity.ResponseBody.SocketResponse;
import com.weldeRen.app.net.entity.ResponseBody.StartChargeResponse;
import com.weldeRen.app.net.subscriber.RestAPIObserver;

public class ScanSuccessModel implements ScanSuccessContract.Model {
    @Override
    public void getSocketInfo(String id, RestAPIObserver<SocketResponse> observer) {
        ChargeApi.getInstance().getSocketInfo(id,observer);
    }

    @Override
    public void startOpen(String token, ChargeRequest request, RestAPIObserver<StartChargeResponse> observer) {
        // The contract's startOpen maps onto ChargeApi.startCharge, passing the token and request
        // unchanged.
        ChargeApi.getInstance().startCharge(token,request,observer);
    }

    @Override
    public void getOrderById(String token, String id, RestAPIObserver<OrderResponse> observer) {
        // Order lookup goes through OrderApi, the one call in this class that does not use
        // ChargeApi.
        OrderApi.getInstance().getOrderById(token,id,observer);
    }

    @Override
    public void getChargingTime(String token, RestAPIObserver<ChargingTimeOptionResponse> observer) {
        ChargeApi.getInstance().getChargingTimeOption(token,observer);
    }
}
