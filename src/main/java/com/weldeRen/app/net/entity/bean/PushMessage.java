package com.weldeRen.app.net.entity.bean;

import java.io.Serializable;

/**
 * Extra JSON of a push: the order and the kind of event (1 socket opened, 2 charge finished,
 * 3 repair report answered).
 */
public class PushMessage implements Serializable {
    private int order_id;
    private int type;

    public int getOrder_id() {
        return order_id;
    }

    public int getType() {
        return type;
    }
}
