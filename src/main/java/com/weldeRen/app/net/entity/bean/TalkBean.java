package com.weldeRen.app.net.entity.bean;

/**
 * One message in a repair report's talk: from the customer (with a head image URL) or from
 * the staff (with a drawable).
 */
public class TalkBean {
    private String content;
    private String head_image;
    private String updated_at;
    private int drawableRes;

    public TalkBean(String content, String head_image, String updated_at) {
        this.content = content;
        this.head_image = head_image;
        this.updated_at = updated_at;
    }

    public TalkBean(String content, String updated_at, int drawableRes) {
        this.content = content;
        this.updated_at = updated_at;
        this.drawableRes = drawableRes;
    }

    public String getContent() {
        return content;
    }

    public String getHead_image() {
        return head_image;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public int getDrawableRes() {
        return drawableRes;
    }
}
