package com.weldeRen.app.net.entity.ResponseBody;

import com.weldeRen.app.base.BaseResponse;

/** Number of running orders (GET api/v1/customers/currentOrderCount). */
public class CurrentOrderCountResponse extends BaseResponse {
    private int count;

    public int getCount() {
        return count;
    }
}
