package com.weldeRen.app.net.service;

import com.weldeRen.app.base.BaseResponse;
import com.weldeRen.app.net.entity.RequestBody.BindCardRequest;
import com.weldeRen.app.net.entity.RequestBody.GetCardSmsRequest;
import com.weldeRen.app.net.entity.ResponseBody.CardListResponse;
import com.weldeRen.app.net.entity.ResponseBody.CardResponse;
import com.weldeRen.app.net.entity.ResponseBody.GetCardSmsResponse;
import com.weldeRen.app.net.entity.ResponseBody.ReservedPhoneResponse;
import com.weldeRen.app.net.entity.ResponseBody.TrmpCardsResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * desc   :充电卡请求管理
 */

public interface CardService {
    /**
     * 绑定充电卡
     */
    @POST("api/v1/customers/entityCards")
    Observable<BaseResponse> bindCard(
            @Header("Authorization") String token,
            @Body BindCardRequest request
    );

    /**
     * 删除充电卡
     */
    @HTTP(method = "POST", path = "api/v1/customers/entityCards/{card_id}", hasBody = true)
    Observable<BaseResponse> deleteCard(
            @Header("Authorization") String token,
            @Path("card_id") String card_id,
            @Body BindCardRequest request
    );

    /**
     * 获取短信验证码
     */
    @POST("api/v1/customers/bindCardSms")
    Observable<GetCardSmsResponse> getBindCardSms(
            @Header("Authorization") String token,
            @Body GetCardSmsRequest request
    );

    /**
     * 获取已绑定的充电卡列表
     */
    @GET("api/v1/customers/entityCards")
    Observable<CardListResponse> getCardList(
            @Header("Authorization") String token
    );

    /**
     * 检查充电卡是否有效
     */
    @GET("api/v1/entityCard/{card_id}")
    Observable<CardResponse> checkCardExist(
            @Header("Authorization") String token,
            @Path("card_id") String card_id
    );

    /**
     * 获取临时充电卡
     */
    @GET("api/v1/customers/tempEntityCards")
    Observable<TrmpCardsResponse> getTempEntityCards(
            @Header("Authorization") String token
    );

    /**
     * 获取卡预留手机号码
     */
    @GET("api/v1/entityCard/{card_id}/phone")
    Observable<ReservedPhoneResponse> getReservedPhone(
            @Header("Authorization") String token,
            @Path("card_id") String card_id
    );

    /**
     * 删除临时充电卡
     */
    @HTTP(method = "DELETE", path = "api/v1/customers/tempEntityCards/{card_id}")
    Observable<BaseResponse> deleteTempEntityCard(
            @Header("Authorization") String token,
            @Path("card_id") String card_id
    );
}
