package com.weldeRen.app.net.entity.RequestBody;

/**
 * Body asking the recharge amounts of a card; type is the account type (2 = card).
 */
public class CardRechargeAmountRequest {
    private int type;
    private String card_id;

    public CardRechargeAmountRequest(int type, String card_id) {
        this.type = type;
        this.card_id = card_id;
    }
}
