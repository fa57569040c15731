package com.weldeRen.app.net.entity.RequestBody;

/**
 * Body of the Alipay sign-in and binding: the auth code and user id from the Alipay auth result.
 */
public class AlipayLoginRequest {
    private String auth_code;
    private String user_id;

    public AlipayLoginRequest(String auth_code, String user_id) {
        this.auth_code = auth_code;
        this.user_id = user_id;
    }
}
