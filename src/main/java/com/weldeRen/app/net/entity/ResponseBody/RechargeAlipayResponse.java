package com.weldeRen.app.net.entity.ResponseBody;

import com.weldeRen.app.base.BaseResponse;

/** Alipay order string for a recharge. */
public class RechargeAlipayResponse extends BaseResponse {
    private String payInfo;

    public String getPayInfo() {
        return payInfo;
    }
}
