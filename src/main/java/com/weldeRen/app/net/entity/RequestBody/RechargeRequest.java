package com.weldeRen.app.net.entity.RequestBody;

/**
 * Body of a balance recharge: channel 1 Alipay / 2 WeChat, the amount option and the account
 * type (1 = balance), laid out like CardRechargeRequest without the card.
 */
public class RechargeRequest {
    private int channel;
    private int amount_id;
    private int type;

    public RechargeRequest(int channel, int amount_id, int type) {
        this.channel = channel;
        this.amount_id = amount_id;
        this.type = type;
    }
}
