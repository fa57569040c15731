/*
 * Declares the search screen's MVP pair: the Model runs a keyword search near a latitude and
 * longitude, and the View shows the returned entries.
 */
package com.weldeRen.app.MVP.search.contract;

import com.weldeRen.app.interf.MvpModel;
import com.weldeRen.app.interf.MvpView;
import com.weldeRen.app.net.entity.ResponseBody.SearchResponse;
import com.weldeRen.app.net.subscriber.RestAPIObserver;

import java.util.List;

public class SearchContract {
    public interface Model extends MvpModel{
        void search(String key,double latitude,double longitude, RestAPIObserver<SearchResponse> observer);
    }

    public interface View extends MvpView{
        void showSearchResult(List<SearchResponse.DataBean> dataBeanList);
    }
}
