package com.weldeRen.app.net.entity.RequestBody;

/**
 * Body of a card recharge: channel 1 Alipay / 2 WeChat, the amount option, the account type
 * (2 = card) and the card id.
 */
public class CardRechargeRequest {
    private int channel;
    private int amount_id;
    private int type;
    private String entity_card_id;

    public CardRechargeRequest(int channel, int amount_id, int type, String entity_card_id) {
        this.channel = channel;
        this.amount_id = amount_id;
        this.type = type;
        this.entity_card_id = entity_card_id;
    }
}
