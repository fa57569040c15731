/*
 * Maps a single order under the "order" key, giving id, numeric status, status text, money and
 * times; order stays null if the key is missing.
 */
package com.weldeRen.app.net.entity.ResponseBody;

import com.weldeRen.app.base.BaseResponse;

/** One order (GET api/v1/consumeOrder/{orderId}). */
public class OrderResponse extends BaseResponse {
    private OrderBean order;

    public OrderBean getOrder() {
        return order;
    }

    public static class OrderBean {
        private int id;
        private int status;
        /**
         * Delivered alongside the numeric status; nothing here keeps the two consistent.
         */
        private String statusText;
        private double money;
        private int times;

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusText() {
            return statusText;
        }

        public double getMoney() {
            return money;
        }

        public int getTimes() {
            return times;
        }
    }
}
