/*
 * Wallet presenter that loads recharge records page by page and the current balance through its
 * model, pushing results to the view. Each request sends itself again with the same arguments when
 * its observer reports an expired token. API errors reach the view as the empty state with a
 * message for records, or as an error code for the balance.
 */
package com.weldeRen.app.MVP.wallet.presenter;

import android.content.Context;

import com.weldeRen.app.MVP.wallet.contract.WalletContract;
import com.weldeRen.app.MVP.wallet.model.WalletModel;
import com.weldeRen.app.base.BasePresenter;
import com.weldeRen.app.net.entity.ResponseBody.RechargeRecordResponse;
import com.weldeRen.app.net.entity.ResponseBody.UserResponse;
import com.weldeRen.app.net.exception.ApiException;
import com.weldeRen.app.net.subscriber.RestAPIObserver;

public class WalletPresenter extends BasePresenter<WalletContract.View, WalletContract.Model> {
    public WalletPresenter(Context context) {
        super(context);
        mMvpModel = new WalletModel();
    }

    public void getRechargeRecord(final int page) {
        mMvpModel.getRechargeRecord(context, page, new RestAPIObserver<RechargeRecordResponse>(context, false) {
            @Override
            protected void onSuccess(RechargeRecordResponse rechargeRecordResponse) {
                // An empty page shows the empty state with no message instead of passing an empty
                // list to the view.
                if (rechargeRecordResponse.getData().size() == 0) {
                    mMvpView.showEmpty(null);
                } else {
                    mMvpView.setRechargeRecord(rechargeRecordResponse.getData());
                }
            }

            @Override
            protected void onApiError(ApiException apie) {
                mMvpView.showEmpty(apie.getResponseError().getError_message());
            }

            @Override
            protected void onTokenExpire() {
                // Sends the same page number again; page is final so the anonymous observer can
                // capture it.
                getRechargeRecord(page);
            }
        });
    }

    public void getBalance() {
        mMvpModel.getBalance(context, new RestAPIObserver<UserResponse>(context, false) {
            @Override
            protected void onSuccess(UserResponse userResponse) {
                // The balance is turned into text with String.valueOf before it reaches the view.
                mMvpView.setBalance(String.valueOf(userResponse.getBalance()));
            }

            @Override
            protected void onApiError(ApiException apie) {
                mMvpView.showError(apie.getResponseError().getError_code());
            }

            @Override
            protected void onTokenExpire() {
                getBalance();
            }
        });
    }
}
