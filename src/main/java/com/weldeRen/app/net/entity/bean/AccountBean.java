package com.weldeRen.app.net.entity.bean;

import java.io.Serializable;

/**
 * A payable account in the recharge screens. type 1: the balance (balance holds the amount);
 * type 2: a charge card, type 3: a temporary card (balance holds the card id).
 */
public class AccountBean implements Serializable {
    private String balance;
    private int type;
    private boolean checked;

    public AccountBean(String balance, int type, boolean checked) {
        this.balance = balance;
        this.type = type;
        this.checked = checked;
    }

    public String getBalance() {
        return balance;
    }

    public int getType() {
        return type;
    }
}
