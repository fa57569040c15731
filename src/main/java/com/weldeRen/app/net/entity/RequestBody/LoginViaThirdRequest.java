/*
 * Carries the profile of a third-party sign-in as a request body, so with Gson's default naming
 * each field name is written as a JSON key.
 */
package com.weldeRen.app.net.entity.RequestBody;

/**
 * Body of third-party sign-in and binding (type 4 = WeChat; uid is the union id).
 * The binding leaves city, province and country out.
 */
public class LoginViaThirdRequest {
    private String open_id;
    private String access_token;
    private String username;
    private String head;
    /**
     * A primitive, so it is always written, even as 0, while the String fields drop out when null.
     */
    private int type;
    private String gender;
    private String uid;
    private String city;
    private String province;
    private String country;

    public LoginViaThirdRequest(String open_id, String access_token, String username, String head, int type,
                                String gender, String uid) {
        // The short form for callers without location data; it delegates so that all assignments
        // stay in one constructor.
        this(open_id, access_token, username, head, type, gender, uid, null, null, null);
    }

    public LoginViaThirdRequest(String open_id, String access_token, String username, String head, int type,
                                String gender, String uid, String city, String province, String country) {
        this.open_id = open_id;
        this.access_token = access_token;
        this.username = username;
        this.head = head;
        this.type = type;
        this.gender = gender;
        this.uid = uid;
        this.city = city;
        this.province = province;
        this.country = country;
    }
}
