package com.weldeRen.app.net.entity.ResponseBody;

import com.weldeRen.app.base.BaseResponse;

/** Order started by a charge request (POST api/v1/onenet/charge). */
public class StartChargeResponse extends BaseResponse {
    private int consume_order_id;

    public int getConsume_order_id() {
        return consume_order_id;
    }
}
