package com.weldeRen.app.net.entity.ResponseBody;

import com.weldeRen.app.base.BaseResponse;

/** A user token (login, check, refresh). */
public class TokenResponse extends BaseResponse {
    private String token;

    public String getToken() {
        return token;
    }
}
