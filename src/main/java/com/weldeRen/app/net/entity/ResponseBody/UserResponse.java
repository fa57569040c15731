/*
 * Maps the current user's profile fields at the top level of the body. Apart from the int id,
 * every field is a String that is left null when its key is missing.
 */
package com.weldeRen.app.net.entity.ResponseBody;

import com.weldeRen.app.base.BaseResponse;

/** The current user (GET/PUT api/v1/customers/current). telephone "****" means no phone is bound. */
public class UserResponse extends BaseResponse {
    private int id;
    private String telephone;
    /**
     * Balance is text, so it must be parsed before any arithmetic; gender is likewise read as
     * text, while UserInfoRequest sends it as an Integer.
     */
    private String balance;
    private String username;
    private String head_image;
    private String gender;
    private String qq;
    private String wechat;
    private String alipay;

    public int getId() {
        return id;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getBalance() {
        return balance;
    }

    public String getUsername() {
        return username;
    }

    public String getHead_image() {
        return head_image;
    }

    public String getGender() {
        return gender;
    }

    public String getQq() {
        return qq;
    }

    public String getWechat() {
        return wechat;
    }

    public String getAlipay() {
        return alipay;
    }
}
