package com.weldeRen.app.net.service;

import com.weldeRen.app.net.entity.RequestBody.CardRechargeAmountRequest;
import com.weldeRen.app.net.entity.RequestBody.CardRechargeRequest;
import com.weldeRen.app.net.entity.RequestBody.RechargeRequest;
import com.weldeRen.app.net.entity.ResponseBody.RechargeAlipayResponse;
import com.weldeRen.app.net.entity.ResponseBody.RechargeAmountResponse;
import com.weldeRen.app.net.entity.ResponseBody.RechargeRecordResponse;
import com.weldeRen.app.net.entity.ResponseBody.RechargeWeChatResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * desc   :充值
 */

public interface RechargeService {
    /**
     * 获取微信支付credential
     */
    @POST("api/v2/recharge/recharge")
    Observable<RechargeWeChatResponse> wechatRecharge(
            @Header("Authorization") String token,
            @Body RechargeRequest request
    );

    /**
     * 获取支付宝支付credential
     */
    @POST("api/v2/recharge/recharge")
    Observable<RechargeAlipayResponse> alipayRecharge(
            @Header("Authorization") String token,
            @Body RechargeRequest request
    );

    /**
     * 获取充值金额选项
     */
    @POST("api/v1/recharge/rechargeAmount")
    Observable<RechargeAmountResponse> getRechargeAmount(
            @Header("Authorization") String token
    );

    /**
     * 获取充值记录
     */
    @GET("api/v1/customers/wallet")
    Observable<RechargeRecordResponse> getRechargeRecord(
            @Header("Authorization") String token,
            @Query("page") int page
    );

    /**
     * 获取充电卡充值金额选项
     */
    @POST("api/v1/recharge/rechargeAmount")
    Observable<RechargeAmountResponse> getCardRechargeAmount(
            @Header("Authorization") String token,
            @Body CardRechargeAmountRequest request
    );

    /**
     * 获取微信充电卡充值金额credential
     */
    @POST("api/v2/recharge/recharge")
    Observable<RechargeWeChatResponse> cardWechatRecharge(
            @Header("Authorization") String token,
            @Body CardRechargeRequest request
    );

    /**
     * 获取支付宝充电卡充值金额credential
     */
    @POST("api/v2/recharge/recharge")
    Observable<RechargeAlipayResponse> cardAlipayRecharge(
            @Header("Authorization") String token,
            @Body CardRechargeRequest request
    );
}
