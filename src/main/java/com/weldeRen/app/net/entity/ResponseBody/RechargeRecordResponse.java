/*
 * Maps one page of wallet records, each with a title, creation time text and an amount.
 */
package com.weldeRen.app.net.entity.ResponseBody;

import com.weldeRen.app.base.BaseResponse;

import java.util.List;

/** Wallet records, one page (GET api/v1/customers/wallet). */
public class RechargeRecordResponse extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String created_at;
        /**
         * A double, so a value such as 0.1 is held inexactly.
         */
        private double amount;
        public String getTitle() {
            return title;
        }
        public String getCreated_at() {
            return created_at;
        }
        public double getAmount() {
            return amount;
        }

    }
}
