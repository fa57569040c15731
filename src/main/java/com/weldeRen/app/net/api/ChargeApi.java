/*
 * Singleton wrapper for the charging endpoints of ChargeService: start and stop a charge, look up
 * a socket and fetch the charging-time choices. Every call goes through BaseApi.subscribe, so the
 * work runs on an io thread and the observer gets the answer on the main thread.
 */
package com.weldeRen.app.net.api;

import com.weldeRen.app.R;
import com.weldeRen.app.base.BaseResponse;
import com.weldeRen.app.net.entity.RequestBody.ChargeRequest;
import com.weldeRen.app.net.entity.ResponseBody.ChargingTimeOptionResponse;
import com.weldeRen.app.net.entity.ResponseBody.SocketResponse;
import com.weldeRen.app.net.entity.ResponseBody.StartChargeResponse;
import com.weldeRen.app.net.service.ChargeService;
import com.weldeRen.app.net.subscriber.RestAPIObserver;

/**
 * 充电请求
 */
public class ChargeApi extends BaseApi {
    private static ChargeApi instance;
    private final ChargeService service;

    private ChargeApi() {
        service = createService(R.string.base_url, ChargeService.class);
    }

    public static synchronized ChargeApi getInstance() {
        if (instance == null) {
            instance = new ChargeApi();
        }
        return instance;
    }

    /** The stop body carries only the socket id. */
    public void stopCharge(String token, String socketId, RestAPIObserver<BaseResponse> observer) {
        // A fresh ChargeRequest gets only the socket id set and its other fields keep their
        // defaults, unlike startCharge, where the caller fills the whole request.
        ChargeRequest request = new ChargeRequest();
        request.setSocket_id(socketId);
        subscribe(service.stopCharge(token, request), observer);
    }

    public void startCharge(String token, ChargeRequest request, RestAPIObserver<StartChargeResponse> observer) {
        subscribe(service.startCharge(token, request), observer);
    }

    /**
     * Unlike the other calls here, the socket lookup sends no token.
     */
    public void getSocketInfo(String socketId, RestAPIObserver<SocketResponse> observer) {
        subscribe(service.getSocketInfo(socketId), observer);
    }

    public void getChargingTimeOption(String token, RestAPIObserver<ChargingTimeOptionResponse> observer) {
        subscribe(service.getChargingTimeOption(token), observer);
    }
}
