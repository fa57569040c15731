/*
 * Pairs the view and model interfaces for the recharge record screen: the model fetches one page
 * of records and reports through a RestAPIObserver, and the view receives the resulting list of
 * record beans.
 */
package com.weldeRen.app.MVP.rechargerecord.contract;

import android.content.Context;

import com.weldeRen.app.interf.MvpModel;
import com.weldeRen.app.interf.MvpView;
import com.weldeRen.app.net.entity.ResponseBody.RechargeRecordResponse;
import com.weldeRen.app.net.subscriber.RestAPIObserver;

import java.util.List;

public class RechargeRecordContract {

    public interface View extends MvpView {
        void setRecordList(List<RechargeRecordResponse.DataBean> dataBeanList);
    }

    public interface Model extends MvpModel {
        void getRecordList(Context context,int page, RestAPIObserver<RechargeRecordResponse> observer);
    }
}
