/*
 * Drives the recharge screen: the constructor installs a RechargeModel, and each public method
 * starts one model request with its own anonymous RestAPIObserver. Payment requests hand pay info
 * to the view to launch Alipay or WeChat Pay, amount requests pass the whole response to
 * setRechargeAmount, and each API error shows the server's message through showEmpty. Each
 * observer overrides onTokenExpire to call the same presenter method again with the same
 * arguments, so the request is rebuilt and, where the shown code reads a token, it is read again.
 */
package com.weldeRen.app.MVP.rechage.presenter;

import android.content.Context;

import com.weldeRen.app.MVP.rechage.contract.RechargeContract;
import com.weldeRen.app.MVP.rechage.model.RechargeModel;
import com.weldeRen.app.base.BasePresenter;
import com.weldeRen.app.net.entity.RequestBody.CardRechargeAmountRequest;
import com.weldeRen.app.net.entity.RequestBody.CardRechargeRequest;
import com.weldeRen.app.net.entity.ResponseBody.RechargeAlipayResponse;
import com.weldeRen.app.net.entity.ResponseBody.RechargeAmountResponse;
import com.weldeRen.app.net.entity.ResponseBody.RechargeWeChatResponse;
import com.weldeRen.app.net.exception.ApiException;
import com.weldeRen.app.net.subscriber.RestAPIObserver;
import com.weldeRen.app.utils.SharedPerferencesUtils;

public class RechargePresenter extends BasePresenter<RechargeContract.View, RechargeContract.Model> {
    public RechargePresenter(Context context) {
        super(context);
        mMvpModel = new RechargeModel();
    }

    /**
     * amount_id is final so that the anonymous observer can capture it for the retry in
     * onTokenExpire.
     */
    public void getAlipayRechargeInfo( final int amount_id) {
        mMvpModel.getAlipayRechargeInfo( context, amount_id,
                new RestAPIObserver<RechargeAlipayResponse>(context, false) {
                    @Override
                    protected void onSuccess(RechargeAlipayResponse response) {
                        mMvpView.startAlipay(response.getPayInfo());
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        mMvpView.showEmpty(e.getResponseError().getError_message());
                    }

                    @Override
                    protected void onTokenExpire() {
                        // Re-running the whole method creates a fresh observer, so each retry gets
                        // its own callbacks instead of reusing this one.
                        getAlipayRechargeInfo(amount_id);
                    }
                });


    }

    public void getWeChatRechargeInfo(final int amount_id) {
        mMvpModel.getWechatRechargeInfo( context, amount_id,
                new RestAPIObserver<RechargeWeChatResponse>(context, false) {
                    @Override
                    protected void onSuccess(RechargeWeChatResponse response) {
                        mMvpView.startWechatPay(response.getPayInfo());
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        mMvpView.showEmpty(e.getResponseError().getError_message());
                    }

                    @Override
                    protected void onTokenExpire() {
                        getWeChatRechargeInfo(amount_id);
                    }
                });

    }

    public void getRechargeAmount() {
        // Same shape as the two payment calls, but success passes the full response instead of
        // extracting pay info.
        mMvpModel.getRechargeAmount(context, new RestAPIObserver<RechargeAmountResponse>(context, false) {
            @Override
            protected void onSuccess(RechargeAmountResponse response) {
                mMvpView.setRechargeAmount(response);
            }

            @Override
            protected void onApiError(ApiException e) {
                mMvpView.showEmpty(e.getResponseError().getError_message());

            }

            @Override
            protected void onTokenExpire() {
                getRechargeAmount();
            }
        });
    }

    public void cardAlipayRecharge(int amount_id, String entity_card_id) {
        // The card Alipay and card WeChat requests differ only in the first constructor argument,
        // 1 here and 2 in cardWechatRecharge; amount_id and the card id come from the caller.
        CardRechargeRequest rechargeRequest = new CardRechargeRequest(1, amount_id, 2, entity_card_id);
        // The token is read here each time the method runs, so the retry from onTokenExpire sends
        // whatever token is stored at that moment.
        mMvpModel.cardAlipayRecharge(SharedPerferencesUtils.getToken(context), rechargeRequest, new RestAPIObserver<RechargeAlipayResponse>(context) {
            @Override
            protected void onSuccess(RechargeAlipayResponse response) {
                mMvpView.startAlipay(response.getPayInfo());
            }

            @Override
            protected void onApiError(ApiException e) {
                mMvpView.showEmpty(e.getResponseError().getError_message());
            }

            @Override
            protected void onTokenExpire() {
                // amount_id and entity_card_id are not declared final but are never reassigned,
                // which lets the anonymous class capture them for this retry.
                cardAlipayRecharge(amount_id, entity_card_id);
            }
        });
    }

    public void cardWechatRecharge(int amount_id, String entity_card_id) {
        CardRechargeRequest rechargeRequest = new CardRechargeRequest(2, amount_id, 2, entity_card_id);
        mMvpModel.cardWechatRecharge(SharedPerferencesUtils.getToken(context), rechargeRequest, new RestAPIObserver<RechargeWeChatResponse>(context) {
            @Override
            protected void onSuccess(RechargeWeChatResponse response) {
                mMvpView.startWechatPay(response.getPayInfo());
            }

            @Override
            protected void onApiError(ApiException e) {
                mMvpView.showEmpty(e.getResponseError().getError_message());
            }

            @Override
            protected void onTokenExpire() {
                cardWechatRecharge(amount_id, entity_card_id);
            }
        });
    }

    public void getCardRechargeAmount(String card_id) {
        String token = SharedPerferencesUtils.getToken(context);
        // The amount request names a specific card, so the amounts shown depend on card_id, unlike
        // getRechargeAmount, which sends only the token.
        CardRechargeAmountRequest request = new CardRechargeAmountRequest(2, card_id);
        mMvpModel.getCardRechargeAmount(token, request, new RestAPIObserver<RechargeAmountResponse>(context) {
            @Override
            protected void onSuccess(RechargeAmountResponse response) {
                mMvpView.setRechargeAmount(response);
            }

            @Override
            protected void onApiError(ApiException e) {
                mMvpView.showEmpty(e.getResponseError().getError_message());

            }

            @Override
            protected void onTokenExpire() {
                getCardRechargeAmount(card_id);
            }
        });
    }
}
