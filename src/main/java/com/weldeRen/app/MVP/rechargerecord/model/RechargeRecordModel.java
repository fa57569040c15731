/*
 * Implements the recharge record model by forwarding the context, page number and observer
 * unchanged to the RechargeApi singleton, so building the request and delivering the response
 * happen there and the result reaches the presenter's observer.
 */
package com.weldeRen.app.MVP.rechargerecord.model;

import android.content.Context;

import com.weldeRen.app.MVP.rechargerecord.contract.RechargeRecordContract;
import com.weldeRen.app.net.api.RechargeApi;
import com.weldeRen.app.net.entity.ResponseBody.RechargeRecordResponse;
import com.weldeRen.app.net.subscriber.RestAPIObserver;

public class RechargeRecordModel implements RechargeRecordContract.Model {

    @Override
    public void getRecordList(Context context,int page, RestAPIObserver<RechargeRecordResponse> observer) {
        RechargeApi.getInstance().getRechargeRecord(context,page,observer);
    }
}
