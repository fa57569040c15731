/*
 * Contract for the order-record screen. The Model fetches either the record list or a single order
 * by orderUuid, both with a token, and the View receives the list's DataBean entries.
 */
package com.weldeRen.app.MVP.orderrecord.contract;

import com.weldeRen.app.interf.MvpModel;
import com.weldeRen.app.interf.MvpView;
import com.weldeRen.app.net.entity.ResponseBody.OrderRecordResponse;
import com.weldeRen.app.net.entity.ResponseBody.OrderResponse;
import com.weldeRen.app.net.subscriber.RestAPIObserver;

import java.util.List;

public class OrderRecordContract {

    public interface View extends MvpView {

        void setOrderRecord(List<OrderRecordResponse.DataBean> list);
    }

    public interface Model extends MvpModel {

        void getOrderRecord(String token, RestAPIObserver<OrderRecordResponse> observer);

        /**
         * Looks up one order by its orderUuid and returns it as an OrderResponse rather than a
         * list entry.
         */
        void getOrderById(String token, String orderUuid, RestAPIObserver<OrderResponse> observer);
    }
}
