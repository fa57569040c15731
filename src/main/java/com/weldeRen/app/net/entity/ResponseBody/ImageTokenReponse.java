package com.weldeRen.app.net.entity.ResponseBody;

import com.weldeRen.app.base.BaseResponse;

/** Upload token for images (repair photos, head image). */
public class ImageTokenReponse extends BaseResponse {
    private String token;

    public String getToken() {
        return token;
    }
}
