package com.weldeRen.app.net.entity.RequestBody;

import java.util.List;

/**
 * Body of a new repair report: reason ids, contact phone, text and uploaded picture keys.
 */
public class RepairRequest {
    private List<Integer> reasons;
    private String telephone;
    private String remark;
    private List<String> pics;

    public void setReasons(List<Integer> reasons) {
        this.reasons = reasons;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }
}
