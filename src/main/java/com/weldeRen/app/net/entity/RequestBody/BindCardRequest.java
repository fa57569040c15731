package com.weldeRen.app.net.entity.RequestBody;

/**
 * Body of binding and unbinding a charge card: the SMS code and the card id.
 */
public class BindCardRequest {
    private String sms;
    private String card_id;

    public BindCardRequest(String sms, String card_id) {
        this.sms = sms;
        this.card_id = card_id;
    }
}
