/*
 * Maps one socket under the "socket" key, giving its String id, the shop name and a list of price
 * items, each with a description and an hourly price.
 */
package com.weldeRen.app.net.entity.ResponseBody;

import com.weldeRen.app.base.BaseResponse;

import java.util.List;

/** One socket (GET api/v1/socket/{socketId}). */
public class SocketResponse extends BaseResponse {
    private SocketBean socket;

    public SocketBean getSocket() {
        return socket;
    }

    public static class SocketBean {
        private String id;
        private String shop_name;
        private List<SocketPriceItemBean> socket_price_item;

        public String getId() {
            return id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public List<SocketPriceItemBean> getSocket_price_item() {
            return socket_price_item;
        }

        public static class SocketPriceItemBean {
            private String description;
            /**
             * Text, not a number, so any arithmetic needs parsing first; ShopResponse reads the
             * same key as a double.
             */
            private String price_per_hour;

            public String getDescription() {
                return description;
            }

            public String getPrice_per_hour() {
                return price_per_hour;
            }
        }
    }
}
