/*
 * Maps a single shop under the "shop" key. It covers name, address, coordinates, socket counts and
 * a price item whose rules each give a description and an hourly price. Nested objects and lists
 * stay null when their keys are missing.
 */
package com.weldeRen.app.net.entity.ResponseBody;

import com.weldeRen.app.base.BaseResponse;

import java.util.List;

/** One shop (GET api/v1/shops/{id}). */
public class ShopResponse extends BaseResponse {
    private ShopBean shop;

    public ShopBean getShop() {
        return shop;
    }

    /**
     * Nested here and distinct from the bean package's ShopBean, so changing fields here does not
     * affect shop list items.
     */
    public static class ShopBean {
        private String name;
        private String address;
        private double lat;
        private double lng;
        /**
         * Three separate counts from the server; none is derived from the others here.
         */
        private int available_socket;
        private int total_socket;
        private int charging_socket;
        private PriceItemBean price_item;

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public int getAvailable_socket() {
            return available_socket;
        }

        public int getTotal_socket() {
            return total_socket;
        }

        public int getCharging_socket() {
            return charging_socket;
        }

        public PriceItemBean getPrice_item() {
            return price_item;
        }

        public static class PriceItemBean {
            private List<RulesBean> rules;

            public List<RulesBean> getRules() {
                return rules;
            }

            public static class RulesBean {
                private String description;
                /**
                 * A double here, while SocketResponse keeps the same key as a String.
                 */
                private double price_per_hour;
                public String getDescription() {
                    return description;
                }
                public double getPrice_per_hour() {
                    return price_per_hour;
                }

            }
        }
    }
}
