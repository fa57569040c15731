package com.weldeRen.app.net.entity.ResponseBody;

import com.weldeRen.app.base.BaseResponse;

/** Alipay sign-in info string (GET api/v1/customers/alipay_auth_info). */
public class AlipayInfoResponse extends BaseResponse {
    private String info;

    public String getInfo() {
        return info;
    }
}
