/*
 * Declares the scan-success screen's MVP pair. The Model fetches socket details, starts charging,
 * looks up an order and lists charging-time options, and each call reports through a
 * RestAPIObserver. The View receives the matching results.
 */
package com.weldeRen.app.MVP.scansuccess.contract;

import com.weldeRen.app.interf.MvpModel;
import com.weldeRen.app.interf.MvpView;
import com.weldeRen.app.net.entity.RequestBody.ChargeRequest;
import com.weldeRen.app.net.entity.ResponseBody.ChargingTimeOptionResponse;
import com.weldeRen.app.net.entity.ResponseBody.OrderResponse;
import com.weldeRen.app.net.entity.ResponseBody.SocketResponse;
import com.weldeRen.app.net.entity.ResponseBody.StartChargeResponse;
import com.weldeRen.app.net.subscriber.RestAPIObserver;

import java.util.List;

public class ScanSuccessContract {
    public interface Model extends MvpModel{
        void getSocketInfo(String id,RestAPIObserver<SocketResponse> observer);
        void startOpen(String token, ChargeRequest request, RestAPIObserver<StartChargeResponse> observer);
        void getOrderById(String token,String id,RestAPIObserver<OrderResponse> observer);
        void getChargingTime(String token,RestAPIObserver<ChargingTimeOptionResponse> observer);
    }

    public interface View extends MvpView {
        void setSocketInfo(SocketResponse response);
        /**
         * Receives the consumption order id, which the presenter has already turned into a string.
         */
        void openSuccess(String order_id);
        /**
         * loopSuccess and loopFailed carry no data; they only report the outcome of one order
         * lookup.
         */
        void loopSuccess();
        void loopFailed();
        void getChargingTimeSuccess(List<String> list);
    }
}
