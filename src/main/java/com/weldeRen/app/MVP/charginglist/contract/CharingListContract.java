/*
 * Declares the charging-list contract. The model fetches current orders with a token, and the view
 * receives the whole CurrentOrderResponse through setCurrentOrders.
 */
package com.weldeRen.app.MVP.charginglist.contract;

import com.weldeRen.app.interf.MvpModel;
import com.weldeRen.app.interf.MvpView;
import com.weldeRen.app.net.entity.ResponseBody.CurrentOrderResponse;
import com.weldeRen.app.net.subscriber.RestAPIObserver;

public class CharingListContract {
    public interface View extends MvpView {
        void setCurrentOrders(CurrentOrderResponse response);
    }
    public interface Model extends MvpModel {
        void getCurrentOrders(String token, RestAPIObserver<CurrentOrderResponse> restAPIObserver);
    }
}
