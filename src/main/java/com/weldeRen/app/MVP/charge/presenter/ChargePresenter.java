/*
 * Drives the charging screen through three requests. Each reads the stored token, calls
 * ChargeModel, and routes the reply to ChargeContract.View. Every API error goes to showEmpty with
 * the server's message, and every token-expiry callback repeats the same call with the same
 * argument. getOrderInfo shows an order as it is, while getOrderById checks the order's status and
 * reports loopSuccess or loopFail.
 */
package com.weldeRen.app.MVP.charge.presenter;

import android.content.Context;

import com.weldeRen.app.MVP.charge.contract.ChargeContract;
import com.weldeRen.app.MVP.charge.model.ChargeModel;
import com.weldeRen.app.base.BasePresenter;
import com.weldeRen.app.base.BaseResponse;
import com.weldeRen.app.net.entity.ResponseBody.OrderResponse;
import com.weldeRen.app.net.exception.ApiException;
import com.weldeRen.app.net.subscriber.RestAPIObserver;
import com.weldeRen.app.utils.SharedPerferencesUtils;

public class ChargePresenter extends BasePresenter<ChargeContract.View,ChargeContract.Model> {
    public ChargePresenter(Context context) {
        super(context);
        mMvpModel=new ChargeModel();
    }

    /**
     * Takes a socket id, not an order id. On success the view only receives stopSuccess, with no
     * response data.
     */
    public void stopCharge(String socketId){
        mMvpModel.stopCharge(SharedPerferencesUtils.getToken(context), socketId, new RestAPIObserver<BaseResponse>(context,false) {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                mMvpView.stopSuccess();
            }

            @Override
            protected void onApiError(ApiException ex) {
                mMvpView.showEmpty(ex.getResponseError().getError_message());
            }

            @Override
            protected void onTokenExpire() {
                // Repeats the stop with the same socketId, re-reading the token. Each expiry sends
                // one more stop request.
                stopCharge(socketId);
            }
        });
    }

    /**
     * Passes the whole OrderResponse to the view without inspecting it.
     */
    public void getOrderInfo(String orderId){
        mMvpModel.getOrderInfo(SharedPerferencesUtils.getToken(context), orderId, new RestAPIObserver<OrderResponse>(context,false) {
            @Override
            protected void onSuccess(OrderResponse orderResponse) {
                mMvpView.setOrderInfo(orderResponse);
            }

            @Override
            protected void onApiError(ApiException ex) {
                mMvpView.showEmpty(ex.getResponseError().getError_message());
            }

            @Override
            protected void onTokenExpire() {
                getOrderInfo(orderId);
            }
        });
    }

    /**
     * Inspects the returned order's status rather than displaying it. This lets a caller check
     * repeatedly whether the order has reached status 3.
     */
    public void getOrderById(String orderid){
        mMvpModel.getOrderById(SharedPerferencesUtils.getToken(context), orderid, new RestAPIObserver<OrderResponse>(context,false) {
            @Override
            protected void onSuccess(OrderResponse orderResponse) {
                // For example, a status of 3 calls loopSuccess with the full response. A status of
                // 2 calls loopFail, which carries no data.
                if (orderResponse.getOrder().getStatus() == 3) {
                    mMvpView.loopSuccess(orderResponse);
                } else {
                    mMvpView.loopFail();
                }
            }

            @Override
            protected void onApiError(ApiException ex) {
                mMvpView.showEmpty(ex.getResponseError().getError_message());
            }

            @Override
            protected void onTokenExpire() {
                getOrderById(orderid);
            }
        });
    }
}
