package com.weldeRen.app.net.entity.ResponseBody;

import com.weldeRen.app.base.BaseResponse;

/** A charge card that exists (GET api/v1/entityCard/{card_id}). */
public class CardResponse extends BaseResponse {
    private String id;

    public String getId() {
        return id;
    }
}
