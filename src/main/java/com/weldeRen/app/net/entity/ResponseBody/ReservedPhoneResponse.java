package com.weldeRen.app.net.entity.ResponseBody;

import com.weldeRen.app.base.BaseResponse;

/** Phone reserved for a card (GET api/v1/entityCard/{card_id}/phone). */
public class ReservedPhoneResponse extends BaseResponse {
    private String telephone;

    public String getTelephone() {
        return telephone;
    }
}
