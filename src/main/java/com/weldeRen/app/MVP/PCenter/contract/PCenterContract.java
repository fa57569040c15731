/*
 * Declares the personal-centre contract. The model fetches the user's info asynchronously, given a
 * context and an observer, and the view receives the resulting UserResponse through setUserInfo.
 */
package com.weldeRen.app.MVP.PCenter.contract;

import android.content.Context;

import com.weldeRen.app.interf.MvpModel;
import com.weldeRen.app.interf.MvpView;
import com.weldeRen.app.net.entity.ResponseBody.UserResponse;
import com.weldeRen.app.net.subscriber.RestAPIObserver;

public class PCenterContract {
    public interface View extends MvpView{
        void setUserInfo(UserResponse userResponse);
    }
    public interface Model extends MvpModel{
        void getUserInfo(Context context, RestAPIObserver<UserResponse> userResponseRestAPIObserver);
    }
}
