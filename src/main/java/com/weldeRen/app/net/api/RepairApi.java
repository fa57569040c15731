/*
 * Lazily builds one client for the repair service against the base URL resource. Each public
 * method passes the caller's token, and its body where there is one, to the matching service call,
 * then hands that call and the observer to the inherited subscribe. Results come back only through
 * the observer, since the methods return nothing.
 */
package com.weldeRen.app.net.api;

import com.weldeRen.app.R;
import com.weldeRen.app.base.BaseResponse;
import com.weldeRen.app.net.entity.RequestBody.RepairRequest;
import com.weldeRen.app.net.entity.ResponseBody.ImageTokenReponse;
import com.weldeRen.app.net.entity.ResponseBody.RepairReasonResponse;
import com.weldeRen.app.net.service.FeedBackService;
import com.weldeRen.app.net.subscriber.RestAPIObserver;

/**
 * 报修请求. The repair paths live in FeedBackService.
 */
public class RepairApi extends BaseApi {
    private static RepairApi instance;
    private final FeedBackService service;

    private RepairApi() {
        service = createService(R.string.base_url, FeedBackService.class);
    }

    /**
     * Synchronized so two threads racing the first call cannot each build an instance and a
     * service.
     */
    public static synchronized RepairApi getInstance() {
        if (instance == null) {
            instance = new RepairApi();
        }
        return instance;
    }

    public void getRepairReasons(String token, RestAPIObserver<RepairReasonResponse> observer) {
        subscribe(service.getRepairReasons(token), observer);
    }

    public void repair(String token, RepairRequest request, RestAPIObserver<BaseResponse> observer) {
        subscribe(service.repair(token, request), observer);
    }

    public void getImageToken(String token, RestAPIObserver<ImageTokenReponse> observer) {
        subscribe(service.getImageToken(token), observer);
    }
}
