/*
 * Maps the shops key into the shared ShopBean from the bean package, not into the nested
 * ShopResponse.ShopBean of the same name.
 */
package com.weldeRen.app.net.entity.ResponseBody;

import com.weldeRen.app.base.BaseResponse;
import com.weldeRen.app.net.entity.bean.ShopBean;

import java.util.List;

/** Shops around a point (POST api/v1/shops/rangeShop). */
public class ShopListResponse extends BaseResponse {
    private List<ShopBean> shops;

    public List<ShopBean> getShops() {
        return shops;
    }
}
