/*
 * Implements the user-info model by forwarding the context and observer to the CustomerApi
 * singleton. It holds no state, so results and errors reach the caller only through the observer.
 */
package com.weldeRen.app.MVP.PCenter.model;

import android.content.Context;

import com.weldeRen.app.MVP.PCenter.contract.PCenterContract;
import com.weldeRen.app.net.api.CustomerApi;
import com.weldeRen.app.net.entity.ResponseBody.UserResponse;
import com.weldeRen.app.net.subscriber.RestAPIObserver;

public class PCenterModel implements PCenterContract.Model {

    public PCenterModel() {
    }

    @Override
    public void getUserInfo(Context context, RestAPIObserver<UserResponse> userResponseRestAPIObserver) {
        CustomerApi.getInstance().getUserInfo(context, userResponseRestAPIObserver);
    }
}
