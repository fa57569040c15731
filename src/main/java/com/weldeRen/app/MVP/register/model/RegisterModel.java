/*
 * Implements the register model as three pass-throughs to the CustomerApi singleton; each method
 * hands the caller's CustomerRequest and observer over unchanged, so input checks and reply
 * handling live in the presenter and its observers rather than here.
 */
package com.weldeRen.app.MVP.register.model;

import com.weldeRen.app.MVP.register.contract.RegisterCantrat;
import com.weldeRen.app.base.BaseResponse;
import com.weldeRen.app.net.api.CustomerApi;
import com.weldeRen.app.net.entity.RequestBody.CustomerRequest;
import com.weldeRen.app.net.subscriber.RestAPIObserver;

public class RegisterModel implements RegisterCantrat.Model {


    @Override
    public void getSms(CustomerRequest req , RestAPIObserver<BaseResponse> observer) {
        CustomerApi.getInstance().getSms(req,observer);
    }

    @Override
    public void register(CustomerRequest req , RestAPIObserver<BaseResponse> observer) {
        CustomerApi.getInstance().register(req,observer);
    }

    @Override
    public void resetPassword(CustomerRequest req, RestAPIObserver<BaseResponse> observer) {
        CustomerApi.getInstance().resetPassword(req,observer);
    }

}
