/*
 * Wallet model that forwards to two API singletons. Recharge records by page come from the
 * recharge API, and the balance is obtained through the customer API's user info request. Results
 * reach the caller only through the observer.
 */
package com.weldeRen.app.MVP.wallet.model;

import android.content.Context;

import com.weldeRen.app.MVP.wallet.contract.WalletContract;
import com.weldeRen.app.net.api.CustomerApi;
import com.weldeRen.app.net.api.RechargeApi;
import com.weldeRen.app.net.entity.ResponseBody.RechargeRecordResponse;
import com.weldeRen.app.net.entity.ResponseBody.UserResponse;
import com.weldeRen.app.net.subscriber.RestAPIObserver;

public class WalletModel implements WalletContract.Model {
    @Override
    public void getRechargeRecord(Context context, int page, RestAPIObserver<RechargeRecordResponse> observer) {
        RechargeApi.getInstance().getRechargeRecord(context, page, observer);
    }

    @Override
    public void getBalance(Context context, RestAPIObserver<UserResponse> observer) {
        CustomerApi.getInstance().getUserInfo(context, observer);
    }
}
