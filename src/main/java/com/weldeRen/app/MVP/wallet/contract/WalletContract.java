/*
 * Contract for the wallet screen. The model loads one page of recharge records and the user's
 * info, and the view receives either the record list or the balance already turned into text.
 */
package com.weldeRen.app.MVP.wallet.contract;

import android.content.Context;

import com.weldeRen.app.interf.MvpModel;
import com.weldeRen.app.interf.MvpView;
import com.weldeRen.app.net.entity.ResponseBody.RechargeRecordResponse;
import com.weldeRen.app.net.entity.ResponseBody.UserResponse;
import com.weldeRen.app.net.subscriber.RestAPIObserver;

import java.util.List;

public class WalletContract {
    public interface View extends MvpView {
        void setRechargeRecord(List<RechargeRecordResponse.DataBean> list);

        void setBalance(String balance);
    }

    public interface Model extends MvpModel {
        void getRechargeRecord(Context context, int page, RestAPIObserver<RechargeRecordResponse> observer);

        void getBalance(Context context, RestAPIObserver<UserResponse> observer);
    }
}
