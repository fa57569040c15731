package com.weldeRen.app.net.entity.ResponseBody;

import com.weldeRen.app.base.BaseResponse;

/** A count of repair reports. */
public class RepairUnReadCountResponse extends BaseResponse {
    private int count;

    public int getCount() {
        return count;
    }
}
