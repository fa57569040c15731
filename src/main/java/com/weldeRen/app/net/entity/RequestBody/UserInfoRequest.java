package com.weldeRen.app.net.entity.RequestBody;

/**
 * Body of a profile update. Each update sets one field; the others stay null and are left out.
 * gender: 0 male, 1 female.
 */
public class UserInfoRequest {
    private String head_image;
    private Integer gender;
    private String username;

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
