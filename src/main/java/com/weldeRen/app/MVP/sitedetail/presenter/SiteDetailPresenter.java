/*
 * Presenter for the site detail screen. It asks its model for a shop by id, sends a successful
 * response to the view's shop setter, and shows API errors as the view's empty state with the
 * server's message. It also formats the straight-line distance between two map points as text.
 */
package com.weldeRen.app.MVP.sitedetail.presenter;

import android.content.Context;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.weldeRen.app.MVP.sitedetail.contract.SiteDetailContract;
import com.weldeRen.app.MVP.sitedetail.model.SiteDetailModel;
import com.weldeRen.app.base.BasePresenter;
import com.weldeRen.app.net.entity.ResponseBody.ShopResponse;
import com.weldeRen.app.net.exception.ApiException;
import com.weldeRen.app.net.subscriber.RestAPIObserver;

public class SiteDetailPresenter extends BasePresenter<SiteDetailContract.View,SiteDetailContract.Model> {
    public SiteDetailPresenter(Context context) {
        super(context);
        mMvpModel=new SiteDetailModel();
    }

    public void getShopDetail(String shopId){
        mMvpModel.getShopDetail(shopId, new RestAPIObserver<ShopResponse>(context,false) {
            @Override
            protected void onSuccess(ShopResponse shopResponse) {
                mMvpView.setShopInfo(shopResponse);
            }

            @Override
            protected void onApiError(ApiException apie) {
                mMvpView.showEmpty(apie.getResponseError().getError_message());
            }
        });
    }

    public String caculateDistance(LatLng startPosition,LatLng endPosition){
        String distanceText;
        // The distance in metres is cut to whole metres. Values above 1000 become kilometres with
        // one truncated decimal: 2345 m gives 2 and 3, so "2.3千米". Exactly 1000 stays "1000米".
        int distance=(int)AMapUtils.calculateLineDistance(startPosition,endPosition);
        if(distance>1000){
            int ndistance=distance/1000;
            int rdistance=(distance%1000)/100;
            distanceText=ndistance+"."+rdistance+"千米";
        }else{
            distanceText=distance+"米";
        }
        return distanceText;
    }

}
