/*
 * Runs a search from a keyword and a map position, unpacking the LatLng into plain latitude and
 * longitude for the model. It then reports either the results or an empty state to the View.
 */
package com.weldeRen.app.MVP.search.presenter;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.weldeRen.app.MVP.search.contract.SearchContract;
import com.weldeRen.app.MVP.search.model.SearchModel;
import com.weldeRen.app.base.BasePresenter;
import com.weldeRen.app.net.entity.ResponseBody.SearchResponse;
import com.weldeRen.app.net.exception.ApiException;
import com.weldeRen.app.net.subscriber.RestAPIObserver;

public class SearchPresenter extends BasePresenter<SearchContract.View,SearchContract.Model> {
    public SearchPresenter(Context context) {
        super(context);
        mMvpModel = new SearchModel();
    }

    public void search(String key, LatLng latLng){
        mMvpModel.search(key,latLng.latitude,latLng.longitude,new RestAPIObserver<SearchResponse>(context,false){

            @Override
            protected void onSuccess(SearchResponse response) {
                // An empty result list is shown as the empty state with a null message. An API
                // error passes the server's error message instead.
                if(response.getData().size()==0){
                    mMvpView.showEmpty(null);
                }
                else {
                    mMvpView.showSearchResult(response.getData());
                }
            }

            @Override
            protected void onApiError(ApiException e) {
                mMvpView.showEmpty(e.getResponseError().getError_message());
            }
        });
    }
}
