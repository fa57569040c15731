/*
 * Passes both phone requests straight to the CustomerApi singleton with the caller's observer and
 * adds nothing. getSms sends no token, while bindPhone forwards the one it is given.
 */
package com.weldeRen.app.MVP.bindphone.model;

import com.weldeRen.app.MVP.bindphone.contract.BindPhoneContract;
import com.weldeRen.app.base.BaseResponse;
import com.weldeRen.app.net.api.CustomerApi;
import com.weldeRen.app.net.entity.RequestBody.CustomerRequest;
import com.weldeRen.app.net.subscriber.RestAPIObserver;

public class BindPhoneModel implements BindPhoneContract.Model {
    @Override
    public void getSms(CustomerRequest customerRequest, RestAPIObserver<BaseResponse> observer) {
        CustomerApi.getInstance().getSms(customerRequest,observer);
    }

    @Override
    public void bindPhone(String token, CustomerRequest customerRequest, RestAPIObserver<BaseResponse> observer) {
        CustomerApi.getInstance().bindPhone(token,customerRequest,observer);
    }
}
