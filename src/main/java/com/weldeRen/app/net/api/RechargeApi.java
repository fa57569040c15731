/*
 * Singleton wrapper for the top-up endpoints of RechargeService: balance top-ups, card top-ups,
 * the available amounts and the paged record. The balance methods build their RechargeRequest here
 * from a channel constant, the chosen amount_id and TYPE_BALANCE, and they read the token at call
 * time. The card methods take a ready request and a token from the caller. Replies reach the
 * observer on the main thread through BaseApi.subscribe.
 */
package com.weldeRen.app.net.api;

import android.content.Context;

import com.weldeRen.app.R;
import com.weldeRen.app.net.entity.RequestBody.CardRechargeAmountRequest;
import com.weldeRen.app.net.entity.RequestBody.CardRechargeRequest;
import com.weldeRen.app.net.entity.RequestBody.RechargeRequest;
import com.weldeRen.app.net.entity.ResponseBody.RechargeAlipayResponse;
import com.weldeRen.app.net.entity.ResponseBody.RechargeAmountResponse;
import com.weldeRen.app.net.entity.ResponseBody.RechargeRecordResponse;
import com.weldeRen.app.net.entity.ResponseBody.RechargeWeChatResponse;
import com.weldeRen.app.net.service.RechargeService;
import com.weldeRen.app.net.subscriber.RestAPIObserver;
import com.weldeRen.app.utils.SharedPerferencesUtils;

/**
 * 充值请求. Channel 1 is Alipay, 2 WeChat; account type 1 is the balance (cards are 2).
 */
public class RechargeApi extends BaseApi {
    private static final int CHANNEL_ALIPAY = 1;
    private static final int CHANNEL_WECHAT = 2;
    private static final int TYPE_BALANCE = 1;
    private static RechargeApi instance;
    private final RechargeService service;

    private RechargeApi() {
        service = createService(R.string.base_url, RechargeService.class);
    }

    public static synchronized RechargeApi getInstance() {
        if (instance == null) {
            instance = new RechargeApi();
        }
        return instance;
    }

    public void wechatRecharge(Context context, int amount_id, RestAPIObserver<RechargeWeChatResponse> observer) {
        // For amount_id 3, this sends RechargeRequest(2, 3, 1): the WeChat channel, that amount
        // and the balance account. The constructor takes channel, then amount id, then account
        // type.
        subscribe(service.wechatRecharge(SharedPerferencesUtils.getToken(context),
                new RechargeRequest(CHANNEL_WECHAT, amount_id, TYPE_BALANCE)), observer);
    }

    public void alipayRecharge(Context context, int amount_id, RestAPIObserver<RechargeAlipayResponse> observer) {
        // Same as wechatRecharge except for channel 1 and the RechargeAlipayResponse reply type.
        subscribe(service.alipayRecharge(SharedPerferencesUtils.getToken(context),
                new RechargeRequest(CHANNEL_ALIPAY, amount_id, TYPE_BALANCE)), observer);
    }

    public void getRechargeAmount(String token, RestAPIObserver<RechargeAmountResponse> observer) {
        subscribe(service.getRechargeAmount(token), observer);
    }

    public void getRechargeRecord(Context context, int page, RestAPIObserver<RechargeRecordResponse> observer) {
        // The page number is passed as given; EndLessOnScrollListener, for example, produces 2 for
        // its first load-more after the initial page 1.
        subscribe(service.getRechargeRecord(SharedPerferencesUtils.getToken(context), page), observer);
    }

    public void cardAlipayRecharge(String token, CardRechargeRequest request, RestAPIObserver<RechargeAlipayResponse> observer) {
        subscribe(service.cardAlipayRecharge(token, request), observer);
    }

    public void cardWechatRecharge(String token, CardRechargeRequest request, RestAPIObserver<RechargeWeChatResponse> observer) {
        subscribe(service.cardWechatRecharge(token, request), observer);
    }

    public void getCardRechargeAmount(String token, CardRechargeAmountRequest request, RestAPIObserver<RechargeAmountResponse> observer) {
        // Card amounts are requested with a body, unlike getRechargeAmount, which sends only the
        // token.
        subscribe(service.getCardRechargeAmount(token, request), observer);
    }
}
