/*
 * Drives the scan-success screen: each public method issues one model request, then turns the
 * observer's callback into a View call. Every request except the socket lookup reads the saved
 * token from SharedPerferencesUtils at call time. On token expiry such a method calls itself again
 * with the same arguments, so the retry picks up whatever token is stored by then. API errors from
 * the socket lookup and from the start request go to showEmpty with the server's message.
 */
package com.weldeRen.app.MVP.scansuccess.presenter;

import android.content.Context;

import com.weldeRen.app.MVP.scansuccess.contract.ScanSuccessContract;
import com.weldeRen.app.MVP.scansuccess.model.ScanSuccessModel;
import com.weldeRen.app.base.BasePresenter;
import com.weldeRen.app.net.entity.RequestBody.ChargeRequest;
import com.weldeRen.app.net.entity.ResponseBody.ChargingTimeOptionResponse;
import com.weldeRen.app.net.entity.ResponseBody.OrderResponse;
import com.weldeRen.app.net.entity.ResponseBody.SocketResponse;
import com.weldeRen.app.net.entity.ResponseBody.StartChargeResponse;
import com.weldeRen.app.net.exception.ApiException;
import com.weldeRen.app.net.subscriber.RestAPIObserver;
import com.weldeRen.app.utils.SharedPerferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class ScanSuccessPresenter extends BasePresenter<ScanSuccessContract.View,ScanSuccessContract.Model> {
    /**
     * The model is created here, so nothing outside has to supply one before the first request.
     */
    public ScanSuccessPresenter(Context context) {
        super(context);
        mMvpModel = new ScanSuccessModel();
    }

    public void getSocketInfo(String sokectId){
        mMvpModel.getSocketInfo(sokectId, new RestAPIObserver<SocketResponse>(context,true) {
            @Override
            protected void onSuccess(SocketResponse socketResponse) {
                mMvpView.setSocketInfo(socketResponse);
            }

            @Override
            protected void onApiError(ApiException e) {
                mMvpView.showEmpty(e.getResponseError().getError_message());
            }
        });
    }

    public void startOpen(String socketId,int timeId,int type){
        ChargeRequest request = new ChargeRequest();
        request.setSocket_id(socketId);
        if(timeId!=0){
            request.setCharging_time_option_id(timeId);
            request.setType(type);
        }
        // The body actually sent comes from the three-argument ChargeRequest constructor, with
        // socketId, type and timeId in that order.
        mMvpModel.startOpen(SharedPerferencesUtils.getToken(context), new ChargeRequest(socketId,type,timeId), new RestAPIObserver<StartChargeResponse>(context,false) {
            @Override
            protected void onSuccess(StartChargeResponse response) {
                // The numeric consume_order_id is converted with String.valueOf, so the View
                // always gets text.
                mMvpView.openSuccess(String.valueOf(response.getConsume_order_id()));
            }

            @Override
            protected void onApiError(ApiException e) {
                mMvpView.showEmpty(e.getResponseError().getError_message());
            }

            @Override
            protected void onTokenExpire() {
                startOpen(socketId,timeId,type);
            }
        });
    }

    public void getOrderById(String id){
        mMvpModel.getOrderById(SharedPerferencesUtils.getToken(context), id, new RestAPIObserver<OrderResponse>(context, false) {
            @Override
            protected void onSuccess(OrderResponse response) {
                // Only status 2 counts as success; any other status, say 1, goes to loopFailed. So
                // a completed lookup produces exactly one of the two View callbacks, and an API
                // error produces neither.
                if(response.getOrder().getStatus()==2){
                    mMvpView.loopSuccess();
                }
                else{
                    mMvpView.loopFailed();
                }
            }

            @Override
            protected void onApiError(ApiException e) {

            }

            @Override
            protected void onTokenExpire() {
                getOrderById(id);
            }
        });
    }

    public void getChargingTimeOption(){
        mMvpModel.getChargingTime(SharedPerferencesUtils.getToken(context), new RestAPIObserver<ChargingTimeOptionResponse>(context) {
            @Override
            protected void onSuccess(ChargingTimeOptionResponse chargingTimeOptionResponse) {
                List<String> list = new ArrayList<>();
                // Index 0 always holds this fixed label, so each option from the response lands
                // one place later. With options showing 30 and 60, the list is label, 30, 60.
                list.add("智能充满自停");
                for (ChargingTimeOptionResponse.OptionsBean bean:chargingTimeOptionResponse.getOptions()) {
                    list.add(bean.getShow_minutes());
                }
                mMvpView.getChargingTimeSuccess(list);
            }

            @Override
            protected void onApiError(ApiException e) {

            }

            @Override
            protected void onTokenExpire() {
                getChargingTimeOption();
            }
        });
    }
}
