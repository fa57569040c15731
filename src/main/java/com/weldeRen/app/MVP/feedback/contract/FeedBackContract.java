/*
 * Declares the feedback screen's MVP pair: a model that fetches the user's repair list and marks a
 * repair's feedback as read, each by token, and a view that receives the list entries.
 */
package com.weldeRen.app.MVP.feedback.contract;

import com.weldeRen.app.base.BaseResponse;
import com.weldeRen.app.interf.MvpModel;
import com.weldeRen.app.interf.MvpView;
import com.weldeRen.app.net.entity.ResponseBody.RepairListResponse;
import com.weldeRen.app.net.subscriber.RestAPIObserver;

import java.util.List;

public class FeedBackContract {
    public interface Model extends MvpModel {

        void getMyRepairs(String token, RestAPIObserver<RepairListResponse> observer);

        void readFeedBack(String token, int repair_id, RestAPIObserver<BaseResponse> observer);

    }

    public interface View extends MvpView {
        void setMyRepairs(List<RepairListResponse.DataBean> data);
    }
}
