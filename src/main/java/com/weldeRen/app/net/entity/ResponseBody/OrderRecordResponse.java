/*
 * Maps the finished-order list; each DataBean gives the order id, socket id, times, money and
 * creation time, with any missing number left at 0 and the list null when the key is absent.
 */
package com.weldeRen.app.net.entity.ResponseBody;

import com.weldeRen.app.base.BaseResponse;

import java.util.List;

/** Finished orders (GET api/v1/customers/orderRecord). */
public class OrderRecordResponse extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Kept as the server's text; no date parsing happens here.
         */
        private String created_at;
        private int times;
        private double money;
        public String getCreated_at() {
            return created_at;
        }
        public int getTimes() {
            return times;
        }
        public double getMoney() {
            return money;
        }

        private int id;
        private String socket_id;

        public int getId() {
            return id;
        }

        public String getSocket_id() {
            return socket_id;
        }
    }
}
