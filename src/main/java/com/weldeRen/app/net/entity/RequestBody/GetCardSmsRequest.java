package com.weldeRen.app.net.entity.RequestBody;

/**
 * Body asking an SMS code for a card; operation 1 bind, 2 unbind.
 */
public class GetCardSmsRequest {
    private String card_id;
    private int operation;

    public GetCardSmsRequest(String card_id, int operation) {
        this.card_id = card_id;
        this.operation = operation;
    }
}
