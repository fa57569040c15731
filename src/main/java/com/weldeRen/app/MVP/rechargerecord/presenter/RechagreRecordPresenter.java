/*
 * Asks the model for one page of recharge records and routes the outcome to the view: a non-empty
 * list goes to setRecordList, while an empty list or an API error goes to showEmpty. The model is
 * created in the constructor; mMvpView and context come from BasePresenter.
 */
package com.weldeRen.app.MVP.rechargerecord.presenter;

import android.content.Context;

import com.weldeRen.app.MVP.rechargerecord.contract.RechargeRecordContract;
import com.weldeRen.app.MVP.rechargerecord.model.RechargeRecordModel;
import com.weldeRen.app.base.BasePresenter;
import com.weldeRen.app.net.entity.ResponseBody.RechargeRecordResponse;
import com.weldeRen.app.net.exception.ApiException;
import com.weldeRen.app.net.subscriber.RestAPIObserver;

public class RechagreRecordPresenter extends BasePresenter<RechargeRecordContract.View,RechargeRecordContract.Model> {


    public RechagreRecordPresenter(Context context) {
        super(context);
        mMvpModel = new RechargeRecordModel();
    }

    public void getRecordList(final int page){
        mMvpModel.getRecordList(context, page, new RestAPIObserver<RechargeRecordResponse>(context, true) {
            @Override
            protected void onSuccess(RechargeRecordResponse rechargeRecordResponse) {
                // An empty data list means this page holds no records, so showEmpty is called with
                // null instead of handing an empty list to setRecordList.
                if (rechargeRecordResponse.getData().size()==0){
                    mMvpView.showEmpty(null);
                }else{
                    mMvpView.setRecordList(rechargeRecordResponse.getData());
                }
            }

            @Override
            protected void onApiError(ApiException e) {
                mMvpView.showEmpty(e.getResponseError().getError_message());
            }

            @Override
            protected void onTokenExpire() {
                // Retries the same page by calling this method again; each retry builds a new
                // observer, so every further expiry repeats the request.
                getRecordList(page);
            }
        });
    }
}
