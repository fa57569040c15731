/*
 * Pairs the help-question screen's model and view: the model starts a request that reports to a
 * RestAPIObserver, and the view receives the resulting user-guide list.
 */
package com.weldeRen.app.MVP.question.contract;

import com.weldeRen.app.interf.MvpModel;
import com.weldeRen.app.interf.MvpView;
import com.weldeRen.app.net.entity.ResponseBody.QuestionResponse;
import com.weldeRen.app.net.subscriber.RestAPIObserver;

import java.util.List;

public class QuestionContract {
    public interface Model extends MvpModel {
        void getQeustionList(RestAPIObserver<QuestionResponse> subscriber);
    }

    public interface View extends MvpView {
        void setQuestionList(List<QuestionResponse.UserGuidesBean> list);
    }
}
