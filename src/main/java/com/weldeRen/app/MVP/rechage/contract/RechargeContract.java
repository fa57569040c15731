/*
 * Declares the recharge screen's contract: the model starts six network calls, each reporting to a
 * RestAPIObserver, and the view receives either pay info to launch Alipay or WeChat Pay, or the
 * recharge amounts.
 */
package com.weldeRen.app.MVP.rechage.contract;

import android.content.Context;

import com.weldeRen.app.interf.MvpModel;
import com.weldeRen.app.interf.MvpView;
import com.weldeRen.app.net.entity.RequestBody.CardRechargeAmountRequest;
import com.weldeRen.app.net.entity.RequestBody.CardRechargeRequest;
import com.weldeRen.app.net.entity.ResponseBody.RechargeAlipayResponse;
import com.weldeRen.app.net.entity.ResponseBody.RechargeAmountResponse;
import com.weldeRen.app.net.entity.ResponseBody.RechargeWeChatResponse;
import com.weldeRen.app.net.subscriber.RestAPIObserver;

public class RechargeContract {
    public interface Model extends MvpModel {
        /**
         * The first three methods take a Context and leave the token to the implementation, while
         * the card methods take a token and a ready-built request body from the caller.
         */
        void getWechatRechargeInfo(Context context, int amount_id, RestAPIObserver<RechargeWeChatResponse> restAPIObserver);

        void getAlipayRechargeInfo(Context context, int amount_id, RestAPIObserver<RechargeAlipayResponse> restAPIObserver);

        void getRechargeAmount(Context context, RestAPIObserver<RechargeAmountResponse> restAPIObserver);

        void cardAlipayRecharge(String token, CardRechargeRequest rechargeRequest, RestAPIObserver<RechargeAlipayResponse> restAPIObserver);

        void cardWechatRecharge(String token, CardRechargeRequest rechargeRequest, RestAPIObserver<RechargeWeChatResponse> restAPIObserver);

        void getCardRechargeAmount(String token, CardRechargeAmountRequest request, RestAPIObserver<RechargeAmountResponse> restAPIObserver);
    }

    public interface View extends MvpView {
        void startAlipay(String payInfo);

        /**
         * Alipay is started from a single pay-info string, whereas WeChat Pay needs the structured
         * bean from the response.
         */
        void startWechatPay(RechargeWeChatResponse.PayInfoBean payInfo);

        void setRechargeAmount(RechargeAmountResponse rechargeAmountResponse);
    }
}
