/*
 * Implements the search Model by packing the keyword and coordinates into a ShopListRequest and
 * passing it to the ShopApi singleton. The observer carries back the result.
 */
package com.weldeRen.app.MVP.search.model;

import com.weldeRen.app.MVP.search.contract.SearchContract;
import com.weldeRen.app.net.api.ShopApi;
import com.weldeRen.app.net.entity.RequestBody.ShopListRequest;
import com.weldeRen.app.net.entity.ResponseBody.SearchResponse;
import com.weldeRen.app.net.subscriber.RestAPIObserver;

public class SearchModel implements SearchContract.Model {

    @Override
    public void search(String key,double latitude,double longitude, RestAPIObserver<SearchResponse> observer) {
        ShopListRequest request = new ShopListRequest(latitude,longitude,key);
        ShopApi.getInstance().search(request,observer);
    }
}
