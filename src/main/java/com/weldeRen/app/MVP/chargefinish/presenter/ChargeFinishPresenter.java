/*
 * Loads one order for the charge-finished screen. It reads the stored token, asks
 * ChargeFinishModel, and hands the response to setOrder, with errors going to showEmpty.
 */
package com.weldeRen.app.MVP.chargefinish.presenter;

import android.content.Context;

import com.weldeRen.app.MVP.chargefinish.contract.ChargeFinishContract;
import com.weldeRen.app.MVP.chargefinish.model.ChargeFinishModel;
import com.weldeRen.app.base.BasePresenter;
import com.weldeRen.app.net.entity.ResponseBody.OrderResponse;
import com.weldeRen.app.net.exception.ApiException;
import com.weldeRen.app.net.subscriber.RestAPIObserver;
import com.weldeRen.app.utils.SharedPerferencesUtils;

public class ChargeFinishPresenter extends BasePresenter<ChargeFinishContract.View,ChargeFinishContract.Model> {
    public ChargeFinishPresenter(Context context) {
        super(context);
        mMvpModel=new ChargeFinishModel();
    }

    public void getOrder(String orderId){
        // Passes true as the observer's second argument, where the other presenters shown pass
        // false.
        mMvpModel.getOrder(SharedPerferencesUtils.getToken(context), orderId, new RestAPIObserver<OrderResponse>(context,true) {
            @Override
            protected void onSuccess(OrderResponse orderResponse) {
                mMvpView.setOrder(orderResponse);
            }

            @Override
            protected void onApiError(ApiException ex) {
                mMvpView.showEmpty(ex.getResponseError().getError_message());
            }

            @Override
            protected void onTokenExpire() {
                // Retries with the same orderId and a freshly read token.
                getOrder(orderId);
            }
        });
    }
}
