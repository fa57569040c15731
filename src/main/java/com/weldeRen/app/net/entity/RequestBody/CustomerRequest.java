package com.weldeRen.app.net.entity.RequestBody;

/**
 * Body of the account requests (SMS, register, login, password, phone binding).
 * SMS type: 1 register, 2 reset password, 3 login, 4 bind phone; null when not set.
 */
public class CustomerRequest {
    private String telephone;
    private Integer type;
    private String sms;
    private String password;
    private String password_confirmation;

    public CustomerRequest() {
    }

    public CustomerRequest(String telephone, String sms, String password, String password_confirmation) {
        this.telephone = telephone;
        this.sms = sms;
        this.password = password;
        this.password_confirmation = password_confirmation;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSms(String sms) {
        this.sms = sms;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPassword_confirmation(String password_confirmation) {
        this.password_confirmation = password_confirmation;
    }
}
