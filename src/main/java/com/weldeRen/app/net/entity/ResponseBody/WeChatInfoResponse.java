/*
 * Carries both WeChat answers in one type, each field set only when the answer holds it, so the
 * fields of the other answer stay null. Every field is a string with a getter only.
 */
package com.weldeRen.app.net.entity.ResponseBody;

import com.weldeRen.app.base.BaseResponse;

/** WeChat answers: the token exchange (access_token, openid) and the profile. */
public class WeChatInfoResponse extends BaseResponse {
    private String access_token;
    private String openid;
    private String nickname;
    private String headimgurl;
    /**
     * A string here, not a number, so compare it as text.
     */
    private String sex;
    private String unionid;
    private String city;
    private String province;
    private String country;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getSex() {
        return sex;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public String getCountry() {
        return country;
    }
}
