/*
 * Declares the main screen's contract. The View shows the repair and current-order counts and
 * toggles a red dot. The Model fetches those counts asynchronously; each call takes a login token
 * and delivers its result to a RestAPIObserver.
 */
package com.weldeRen.app.MVP.main.contract;

import com.weldeRen.app.interf.MvpModel;
import com.weldeRen.app.interf.MvpView;
import com.weldeRen.app.net.entity.ResponseBody.CurrentOrderCountResponse;
import com.weldeRen.app.net.entity.ResponseBody.RepairUnReadCountResponse;
import com.weldeRen.app.net.subscriber.RestAPIObserver;

public class MainContract {

    public interface View extends MvpView {

        /**
         * Receives a plain count that the presenter has already taken out of the response.
         */
        void setRepairConut(int count);//我的报修数量

        void setCurrentOrdersCount(CurrentOrderCountResponse response);//当前订单数量

        void showRedDot(boolean show);
    }

    public interface Model extends MvpModel {

        void getMyRepairsCount(String token, RestAPIObserver<RepairUnReadCountResponse> observer);

        void getCurrentOrdersCount(String token, RestAPIObserver<CurrentOrderCountResponse> observer);

        void getUnRepairCount(String token, RestAPIObserver<RepairUnReadCountResponse> observer);

    }
}
