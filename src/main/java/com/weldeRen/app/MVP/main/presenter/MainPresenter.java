/*
 * Drives the main screen. Each public method reads the saved token, asks MainModel for one count
 * and hands the result to the view in the observer's onSuccess. The model is created in the
 * constructor, while context and mMvpView come from BasePresenter. mMvpView is used without a null
 * check when a response arrives. API errors are ignored here, so the view keeps whatever it showed
 * before.
 */
package com.weldeRen.app.MVP.main.presenter;

import android.content.Context;

import com.weldeRen.app.MVP.main.contract.MainContract;
import com.weldeRen.app.MVP.main.model.MainModel;
import com.weldeRen.app.base.BasePresenter;
import com.weldeRen.app.net.entity.ResponseBody.CurrentOrderCountResponse;
import com.weldeRen.app.net.entity.ResponseBody.RepairUnReadCountResponse;
import com.weldeRen.app.net.exception.ApiException;
import com.weldeRen.app.net.subscriber.RestAPIObserver;
import com.weldeRen.app.utils.SharedPerferencesUtils;

public class MainPresenter extends BasePresenter<MainContract.View, MainContract.Model> {

    public MainPresenter(Context context) {
        super(context);
        mMvpModel = new MainModel();
    }

    /**
     * 获取当前订单数量
     */
    public void getCurrentOrdersCount() {
        String token = SharedPerferencesUtils.getToken(context);
        // Passes false as the observer's second argument, unlike getMyRepairsCount, which uses the
        // single-argument constructor.
        mMvpModel.getCurrentOrdersCount(token, new RestAPIObserver<CurrentOrderCountResponse>(context, false) {
            @Override
            protected void onSuccess(CurrentOrderCountResponse response) {
                mMvpView.setCurrentOrdersCount(response);
            }

            @Override
            protected void onApiError(ApiException e) {

            }

            @Override
            protected void onTokenExpire() {
                // On token expiry the whole method runs again, so the token is re-read from
                // SharedPerferencesUtils before the request is repeated.
                getCurrentOrdersCount();
            }
        });
    }

    /**
     * 获取我的报修数量
     */
    public void getMyRepairsCount() {
        String token = SharedPerferencesUtils.getToken(context);
        mMvpModel.getMyRepairsCount(token, new RestAPIObserver<RepairUnReadCountResponse>(context) {
            @Override
            protected void onSuccess(RepairUnReadCountResponse repairCountResponse) {
                mMvpView.setRepairConut(repairCountResponse.getCount());
            }

            @Override
            protected void onApiError(ApiException e) {

            }

            @Override
            protected void onTokenExpire() {
                getMyRepairsCount();
            }
        });
    }


    /**
     * 获取未读报修数量
     */
    public void getUnReadRepairCount() {
        String token = SharedPerferencesUtils.getToken(context);
        mMvpModel.getUnRepairCount(token, new RestAPIObserver<RepairUnReadCountResponse>(context) {
            @Override
            protected void onSuccess(RepairUnReadCountResponse repairUnReadCountResponse) {
                // Any positive count shows the dot and zero or below hides it; for example, count
                // 3 gives showRedDot(true) and count 0 gives showRedDot(false).
                if (repairUnReadCountResponse.getCount() > 0) {
                    mMvpView.showRedDot(true);
                } else {
                    mMvpView.showRedDot(false);
                }
            }

            // There is no onTokenExpire override here, so unlike the other two calls, this class
            // does not repeat this request on expiry.
            @Override
            protected void onApiError(ApiException e) {

            }

        });
    }
}
