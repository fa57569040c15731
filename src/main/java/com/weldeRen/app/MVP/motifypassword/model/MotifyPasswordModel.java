/*
 * Stateless model that passes both password-reset requests unchanged to the singleton CustomerApi.
 * The outcome, including server errors, reaches the caller only through the observer passed in.
 */
package com.weldeRen.app.MVP.motifypassword.model;

import com.weldeRen.app.MVP.motifypassword.contract.MotifyPasswordContract;
import com.weldeRen.app.base.BaseResponse;
import com.weldeRen.app.net.api.CustomerApi;
import com.weldeRen.app.net.entity.RequestBody.CustomerRequest;
import com.weldeRen.app.net.subscriber.RestAPIObserver;

public class MotifyPasswordModel implements MotifyPasswordContract.Model {

    /**
     * No token is involved; the CustomerRequest carries everything the call sends.
     */
    @Override
    public void resetPassword(CustomerRequest customerRequest, RestAPIObserver<BaseResponse> observer) {
        CustomerApi.getInstance().resetPassword(customerRequest, observer);
    }

    @Override
    public void getSms(CustomerRequest customerRequest, RestAPIObserver<BaseResponse> observer) {
        CustomerApi.getInstance().getSms(customerRequest, observer);
    }

}
