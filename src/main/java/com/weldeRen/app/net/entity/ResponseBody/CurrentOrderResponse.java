/*
 * Maps the running-order list; each DataBean gives the order id, its socket id, times and money,
 * with any missing number left at 0.
 */
package com.weldeRen.app.net.entity.ResponseBody;

import com.weldeRen.app.base.BaseResponse;

import java.util.List;

/** Running orders (GET api/v1/customers/currentOrders). */
public class CurrentOrderResponse extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int times;
        private double money;
        public int getTimes() {
            return times;
        }
        public double getMoney() {
            return money;
        }

        /**
         * Declared after the getters above; Gson binds by field name, so the order of fields does
         * not matter.
         */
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
