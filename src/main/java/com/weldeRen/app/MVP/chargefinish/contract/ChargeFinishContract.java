/*
 * Declares the charge-finished screen's contract. The model fetches one order by id with a token,
 * and the view receives that OrderResponse through setOrder.
 */
package com.weldeRen.app.MVP.chargefinish.contract;

import com.weldeRen.app.interf.MvpModel;
import com.weldeRen.app.interf.MvpView;
import com.weldeRen.app.net.entity.ResponseBody.OrderResponse;
import com.weldeRen.app.net.subscriber.RestAPIObserver;

public class ChargeFinishContract {
    public interface Model extends MvpModel {
        void getOrder(String token, String orderid, RestAPIObserver<OrderResponse> restAPIObserver);
    }

    public interface View extends  MvpView {
        void setOrder(OrderResponse orderResponse);
    }
}
