package com.weldeRen.app.net.entity.ResponseBody;

import com.weldeRen.app.base.BaseResponse;

import java.util.List;

/** Repair reasons to choose from (GET api/v1/repair/reasons). */
public class RepairReasonResponse extends BaseResponse {
    private List<ReasonsBean> reasons;

    public List<ReasonsBean> getReasons() {
        return reasons;
    }

    /** The id is what a repair request sends. */
    public static class ReasonsBean {
        private int id;
        private String reason;

        public int getId() {
            return id;
        }

        public String getReason() {
            return reason;
        }
    }
}
