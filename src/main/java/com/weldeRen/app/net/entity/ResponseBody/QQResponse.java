package com.weldeRen.app.net.entity.ResponseBody;

import com.weldeRen.app.base.BaseResponse;

/** QQ profile (get_user_info); no data is read. */
public class QQResponse extends BaseResponse {
}
