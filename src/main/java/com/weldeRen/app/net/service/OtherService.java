package com.weldeRen.app.net.service;

import com.weldeRen.app.net.entity.ResponseBody.QuestionResponse;
import com.weldeRen.app.net.entity.ResponseBody.VersionResopnse;

import io.reactivex.Observable;

import retrofit2.http.GET;

/**
 * desc   :其他
 */

public interface OtherService {
    /**
     * 获取Apk下载地址
     */
    @GET("api/v1/androidVersion")
    Observable<VersionResopnse> getDownLoadAddress();

    /**
     * 获取问题集
     */
    @GET("api/v1/userGuides")
    Observable<QuestionResponse> getQuestions();
}
