/*
 * Maps keyword search hits into its own DataBean holding only the name, address and int id. This
 * DataBean is not the ShopBean used for shop lists, so the two results cannot be shared without
 * conversion.
 */
package com.weldeRen.app.net.entity.ResponseBody;

import com.weldeRen.app.base.BaseResponse;

import java.util.List;

/** Shops found by keyword (POST api/v1/shops/searchWithLocation). */
public class SearchResponse extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String address;
        public String getName() {
            return name;
        }
        public String getAddress() {
            return address;
        }

        private int id;

        public int getId() {
            return id;
        }
    }
}
