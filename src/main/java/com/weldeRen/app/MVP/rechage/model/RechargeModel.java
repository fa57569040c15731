/*
 * Implements the recharge model by passing each call, with the caller's observer, to the shared
 * RechargeApi instance, so results reach the presenter only through those observers. The methods
 * differ in where the token comes from: the WeChat and Alipay calls pass the Context on,
 * getRechargeAmount reads the token from SharedPerferencesUtils itself, and the card calls use the
 * token the presenter already read.
 */
package com.weldeRen.app.MVP.rechage.model;

import android.content.Context;

import com.weldeRen.app.MVP.rechage.contract.RechargeContract;
import com.weldeRen.app.net.api.RechargeApi;
import com.weldeRen.app.net.entity.RequestBody.CardRechargeAmountRequest;
import com.weldeRen.app.net.entity.RequestBody.CardRechargeRequest;
import com.weldeRen.app.net.entity.ResponseBody.RechargeAlipayResponse;
import com.weldeRen.app.net.entity.ResponseBody.RechargeAmountResponse;
import com.weldeRen.app.net.entity.ResponseBody.RechargeWeChatResponse;
import com.weldeRen.app.net.subscriber.RestAPIObserver;
import com.weldeRen.app.utils.SharedPerferencesUtils;

public class RechargeModel implements RechargeContract.Model {

    @Override
    public void getWechatRechargeInfo(Context context, int amount_id, RestAPIObserver<RechargeWeChatResponse> subscriber) {
        RechargeApi.getInstance().wechatRecharge(context, amount_id, subscriber);
    }

    @Override
    public void getAlipayRechargeInfo(Context context, int amount_id, RestAPIObserver<RechargeAlipayResponse> subscriber) {
        RechargeApi.getInstance().alipayRecharge(context, amount_id, subscriber);
    }

    @Override
    public void getRechargeAmount(Context context, RestAPIObserver<RechargeAmountResponse> subscriber) {
        // The token is read at call time, so a retry after token expiry sends whatever token is
        // stored by then.
        RechargeApi.getInstance().getRechargeAmount(SharedPerferencesUtils.getToken(context), subscriber);
    }

    @Override
    public void cardAlipayRecharge(String token, CardRechargeRequest rechargeRequest, RestAPIObserver<RechargeAlipayResponse> restAPIObserver) {
        // The request body arrives already built by the presenter; this layer adds nothing to it.
        RechargeApi.getInstance().cardAlipayRecharge(token, rechargeRequest, restAPIObserver);
    }

    @Override
    public void cardWechatRecharge(String token, CardRechargeRequest rechargeRequest, RestAPIObserver<RechargeWeChatResponse> restAPIObserver) {
        RechargeApi.getInstance().cardWechatRecharge(token, rechargeRequest, restAPIObserver);
    }

    @Override
    public void getCardRechargeAmount(String token, CardRechargeAmountRequest request, RestAPIObserver<RechargeAmountResponse> restAPIObserver) {
        RechargeApi.getInstance().getCardRechargeAmount(token, request, restAPIObserver);
    }
}
