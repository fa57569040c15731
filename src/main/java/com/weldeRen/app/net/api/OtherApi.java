/*
 * Singleton for two calls that send no token: the newest app version and the question list. Both
 * go through BaseApi.subscribe.
 */
package com.weldeRen.app.net.api;

import com.weldeRen.app.R;
import com.weldeRen.app.net.entity.ResponseBody.QuestionResponse;
import com.weldeRen.app.net.entity.ResponseBody.VersionResopnse;
import com.weldeRen.app.net.service.OtherService;
import com.weldeRen.app.net.subscriber.RestAPIObserver;

/**
 * 其他请求: newest version and user guide.
 */
public class OtherApi extends BaseApi {
    private static OtherApi instance;
    private final OtherService service;

    private OtherApi() {
        service = createService(R.string.base_url, OtherService.class);
    }

    public static synchronized OtherApi getInstance() {
        if (instance == null) {
            instance = new OtherApi();
        }
        return instance;
    }

    public void getDownLoadAddress(RestAPIObserver<VersionResopnse> observer) {
        subscribe(service.getDownLoadAddress(), observer);
    }

    public void getQeustionList(RestAPIObserver<QuestionResponse> observer) {
        // The public name getQeustionList maps to the service's getQuestions.
        subscribe(service.getQuestions(), observer);
    }
}
