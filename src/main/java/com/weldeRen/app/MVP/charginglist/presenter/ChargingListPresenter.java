/*
 * Loads the user's current orders for the charging list. It reads the stored token, calls
 * CharingListModel, and sends the reply to the view or, on an API error, the server message to
 * showEmpty.
 */
package com.weldeRen.app.MVP.charginglist.presenter;

import android.content.Context;

import com.weldeRen.app.MVP.charginglist.contract.CharingListContract;
import com.weldeRen.app.MVP.charginglist.model.CharingListModel;
import com.weldeRen.app.base.BasePresenter;
import com.weldeRen.app.net.entity.ResponseBody.CurrentOrderResponse;
import com.weldeRen.app.net.exception.ApiException;
import com.weldeRen.app.net.subscriber.RestAPIObserver;
import com.weldeRen.app.utils.SharedPerferencesUtils;

public class ChargingListPresenter extends BasePresenter<CharingListContract.View,CharingListContract.Model> {
    public ChargingListPresenter(Context context) {
        super(context);
        mMvpModel=new CharingListModel();
    }

    public void getCurrentOrders(){
        mMvpModel.getCurrentOrders(SharedPerferencesUtils.getToken(context), new RestAPIObserver<CurrentOrderResponse>(context,false){
            @Override
            protected void onSuccess(CurrentOrderResponse currentOrderResponse) {
                // Passes the response through unfiltered. Unlike the card list, an empty result
                // still goes to setCurrentOrders rather than showEmpty.
                mMvpView.setCurrentOrders(currentOrderResponse);
            }

            @Override
            protected void onApiError(ApiException ex) {
                mMvpView.showEmpty(ex.getResponseError().getError_message());
            }

            @Override
            protected void onTokenExpire() {
                // Re-runs the fetch with a freshly read token. The method itself does not limit
                // repeats.
                getCurrentOrders();
            }
        });
    }
}
