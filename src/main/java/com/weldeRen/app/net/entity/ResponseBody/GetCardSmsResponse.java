package com.weldeRen.app.net.entity.ResponseBody;

import com.weldeRen.app.base.BaseResponse;

/** Answer of the card SMS request (POST api/v1/customers/bindCardSms); no data is read. */
public class GetCardSmsResponse extends BaseResponse {
}
