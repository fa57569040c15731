/*
 * Loads the signed-in user's order records using the saved token, then shows either the list or an
 * empty state.
 */
package com.weldeRen.app.MVP.orderrecord.presenter;

import android.content.Context;

import com.weldeRen.app.MVP.orderrecord.contract.OrderRecordContract;
import com.weldeRen.app.MVP.orderrecord.model.OrderRecordModel;
import com.weldeRen.app.base.BasePresenter;
import com.weldeRen.app.net.entity.ResponseBody.OrderRecordResponse;
import com.weldeRen.app.net.exception.ApiException;
import com.weldeRen.app.net.subscriber.RestAPIObserver;
import com.weldeRen.app.utils.SharedPerferencesUtils;

public class OrderRecordPresenter extends BasePresenter<OrderRecordContract.View,OrderRecordContract.Model> {

    public OrderRecordPresenter(Context context) {
        super(context);
        mMvpModel=new OrderRecordModel();
    }

    public void getOrderRecord() {
        String token = SharedPerferencesUtils.getToken(context);
        mMvpModel.getOrderRecord(token, new RestAPIObserver<OrderRecordResponse>(context,false) {
            @Override
            protected void onSuccess(OrderRecordResponse orderRecordResponse) {
                // An empty list is reported as showEmpty(null) instead of being passed on, so
                // setOrderRecord always gets at least one entry; for example, 0 records shows the
                // empty state and 2 records show the list.
                if (orderRecordResponse.getData().size()==0){
                    mMvpView.showEmpty(null);
                }else {
                    mMvpView.setOrderRecord(orderRecordResponse.getData());
                }
            }

            @Override
            protected void onApiError(ApiException e) {
                // API errors produce the same showEmpty(null) as an empty result, so the view
                // cannot tell the two apart.
                mMvpView.showEmpty(null);
            }

            @Override
            protected void onTokenExpire() {
                // Repeats the request on token expiry, re-reading the stored token first.
                getOrderRecord();
            }
        });
    }
}
