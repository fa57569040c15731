package com.weldeRen.app.net.entity.bean;

/**
 * EventBus payload: a scanned card number ("card_number") or a refresh signal ("refresh_feedback").
 */
public class Message {
    public String str;

    public Message(int code) {
        this.str = String.valueOf(code);
    }

    public Message(String str) {
        this.str = str;
    }
}
