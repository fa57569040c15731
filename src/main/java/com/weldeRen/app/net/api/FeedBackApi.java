/*
 * Singleton wrapper for the repair-report endpoints of FeedBackService on base_url. It lists and
 * counts reports, loads one report's detail, posts a comment, marks a report read and closes it.
 * Report-level calls name the report by an int repair_id along with the user token. Each call is
 * passed to BaseApi.subscribe, so it runs on an io thread and answers on the main thread.
 */
package com.weldeRen.app.net.api;

import com.weldeRen.app.R;
import com.weldeRen.app.base.BaseResponse;
import com.weldeRen.app.net.entity.RequestBody.RepairCommentRequest;
import com.weldeRen.app.net.entity.ResponseBody.RepairDetialResponse;
import com.weldeRen.app.net.entity.ResponseBody.RepairListResponse;
import com.weldeRen.app.net.entity.ResponseBody.RepairUnReadCountResponse;
import com.weldeRen.app.net.service.FeedBackService;
import com.weldeRen.app.net.subscriber.RestAPIObserver;

/**
 * 反馈请求: my repair reports, their talk and counts.
 */
public class FeedBackApi extends BaseApi {
    private static FeedBackApi instance;
    private final FeedBackService service;

    private FeedBackApi() {
        service = createService(R.string.base_url, FeedBackService.class);
    }

    public static synchronized FeedBackApi getInstance() {
        if (instance == null) {
            instance = new FeedBackApi();
        }
        return instance;
    }

    public void getRepairDetail(String token, int repair_id, RestAPIObserver<RepairDetialResponse> observer) {
        subscribe(service.getRepairDetail(token, repair_id), observer);
    }

    public void repairComment(String token, int repair_id, RepairCommentRequest request, RestAPIObserver<BaseResponse> observer) {
        // The repair_id and the RepairCommentRequest body are passed to the service as separate
        // arguments.
        subscribe(service.repairComment(token, repair_id, request), observer);
    }

    public void closeRepair(String token, int repair_id, RestAPIObserver<BaseResponse> observer) {
        subscribe(service.closeRepair(token, repair_id), observer);
    }

    public void getMyRepairs(String token, RestAPIObserver<RepairListResponse> observer) {
        subscribe(service.getMyRepairs(token), observer);
    }

    public void readFeedBack(String token, int repair_id, RestAPIObserver<BaseResponse> observer) {
        // Marking a report read is its own request; getRepairDetail does not send it.
        subscribe(service.readFeedBack(token, repair_id), observer);
    }

    public void getMyRepairCount(String token, RestAPIObserver<RepairUnReadCountResponse> observer) {
        // getMyRepairCount and getUnReadRepairCount both answer with RepairUnReadCountResponse and
        // differ only in the service endpoint they call.
        subscribe(service.getMyRepairCount(token), observer);
    }

    public void getUnReadRepairCount(String token, RestAPIObserver<RepairUnReadCountResponse> observer) {
        subscribe(service.getUnReadRepairCount(token), observer);
    }
}
