/*
 * Groups the charging screen's view callbacks with its model requests. ChargePresenter calls the
 * Model methods and routes each reply to one of the View methods.
 */
package com.weldeRen.app.MVP.charge.contract;

import com.weldeRen.app.base.BaseResponse;
import com.weldeRen.app.interf.MvpModel;
import com.weldeRen.app.interf.MvpView;
import com.weldeRen.app.net.entity.ResponseBody.OrderResponse;
import com.weldeRen.app.net.subscriber.RestAPIObserver;

public class ChargeContract {
    public interface View extends MvpView {
        void setOrderInfo(OrderResponse response);
        void stopSuccess();
        /**
         * Called only when getOrderById returns an order whose status equals 3.
         */
        void loopSuccess(OrderResponse response);
        /**
         * Called when getOrderById returns an order with any status other than 3.
         */
        void loopFail();
    }
    public interface Model extends MvpModel {
        /**
         * stopCharge takes a socket id, while getOrderInfo and getOrderById take an order id.
         */
        void stopCharge(String token,String socketId,RestAPIObserver<BaseResponse> restAPIObserver);
        void getOrderInfo(String token,String orderId,RestAPIObserver<OrderResponse> restAPIObserver);
        void getOrderById(String token,String orderid,RestAPIObserver<OrderResponse> restAPIObserver);
    }
}
