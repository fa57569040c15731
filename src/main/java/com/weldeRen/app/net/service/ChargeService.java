package com.weldeRen.app.net.service;

import com.weldeRen.app.base.BaseResponse;
import com.weldeRen.app.net.entity.RequestBody.ChargeNoTimeRequest;
import com.weldeRen.app.net.entity.RequestBody.ChargeRequest;
import com.weldeRen.app.net.entity.ResponseBody.ChargingTimeOptionResponse;
import com.weldeRen.app.net.entity.ResponseBody.SocketResponse;
import com.weldeRen.app.net.entity.ResponseBody.StartChargeResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * desc   :充电请求管理
 */

public interface ChargeService {
    /**
     * 开始充电
     */
    @POST("api/v1/onenet/charge")
    Observable<StartChargeResponse> startCharge(
            @Header("Authorization") String token,
            @Body ChargeNoTimeRequest request
    );

    /**
     * 停止充电
     */
    @POST("api/v1/onenet/stopCharge")
    Observable<BaseResponse> stopCharge(
            @Header("Authorization") String token,
            @Body ChargeRequest request
    );

    /**
     * 申请充电
     */
    @POST("api/v1/onenet/charge")
    Observable<StartChargeResponse> startCharge(
            @Header("Authorization") String token,
            @Body ChargeRequest request
    );

    /**
     * 获取充电时间选项
     */
    @GET("api/v1/chargingTimeOption")
    Observable<ChargingTimeOptionResponse> getChargingTimeOption(
            @Header("Authorization") String token
    );

    /**
     * 获得插座信息
     */
    @GET("api/v1/socket/{socketId}")
    Observable<SocketResponse> getSocketInfo(
            @Path("socketId") String socketId
    );
}
