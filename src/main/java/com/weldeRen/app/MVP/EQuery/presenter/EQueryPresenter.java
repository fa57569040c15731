/*
 * Drives the shop-query screen. Each fetch method builds its arguments and hands them to the
 * EQueryModel made in the constructor, along with an anonymous RestAPIObserver. On success, that
 * observer pushes the result into mMvpView, which comes from BasePresenter along with context. Two
 * helpers need no network: one sorts shops by latitude in place, and the other formats the
 * straight-line distance between two map markers.
 */
package com.weldeRen.app.MVP.EQuery.presenter;

import android.content.Context;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.weldeRen.app.MVP.EQuery.contract.EQueryContract;
import com.weldeRen.app.MVP.EQuery.model.EQueryModel;
import com.weldeRen.app.base.BasePresenter;
import com.weldeRen.app.net.entity.RequestBody.ShopListRequest;
import com.weldeRen.app.net.entity.ResponseBody.CurrentOrderCountResponse;
import com.weldeRen.app.net.entity.ResponseBody.ShopListResponse;
import com.weldeRen.app.net.entity.ResponseBody.ShopResponse;
import com.weldeRen.app.net.entity.bean.ShopBean;
import com.weldeRen.app.net.exception.ApiException;
import com.weldeRen.app.net.subscriber.RestAPIObserver;
import com.weldeRen.app.utils.SharedPerferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class EQueryPresenter extends BasePresenter<EQueryContract.View, EQueryContract.Model> {
    public EQueryPresenter(Context context) {
        super(context);
        mMvpModel=new EQueryModel();
    }
    public void getShopList(LatLng neLatLng){
        // Only the latitude and longitude of the given point are sent, and the third argument
        // stays at 0, the default.
        ShopListRequest requestBody = new ShopListRequest(neLatLng.latitude,neLatLng.longitude,0);//0时缺省值
        mMvpModel.getShopList(requestBody, new RestAPIObserver<ShopListResponse>(context,false) {
            @Override
            protected void onSuccess(ShopListResponse shopListResponse) {
                mMvpView.setShopList(shopListResponse.getShops());
            }

            @Override
            protected void onApiError(ApiException e) {
                // An API error shows as an empty list rather than a message, so setShopList must
                // also cope with zero shops.
                mMvpView.setShopList(new ArrayList<>());
            }
        });
    }
    public void getShop(String shopId){
        mMvpModel.getShopbyId(shopId, new RestAPIObserver<ShopResponse>(context,false) {
            @Override
            protected void onSuccess(ShopResponse shopResponse) {
                mMvpView.setShop(shopResponse.getShop());
            }
            @Override
            protected void onApiError(ApiException e) {
                // A failed single-shop lookup shows the server's error message through showEmpty,
                // unlike the list request.
                mMvpView.showEmpty(e.getResponseError().getError_message());
            }
        });
    }
    public void getCurrentOrdersCount(){
        String token= SharedPerferencesUtils.getToken(context);
        mMvpModel.getCurrentOrdersCount(token, new RestAPIObserver<CurrentOrderCountResponse>(context,false) {
            @Override
            protected void onSuccess(CurrentOrderCountResponse currentOrderCountResponse) {
                mMvpView.setCurrentOrdersCount(currentOrderCountResponse);
            }

            // API errors are ignored here, so the view keeps whatever count it last showed.
            @Override
            protected void onApiError(ApiException e) {

            }

            @Override
            protected void onTokenExpire() {
                // When the token expires, the whole request is issued again, and each retry reads
                // the stored token anew.
                getCurrentOrdersCount();
            }
        });
    }
    /**
     * 冒泡对象排序
     */
    public void selectSort(List<ShopBean> shopBeans){
        // Bubble sort by ascending latitude, done in place. Each outer pass walks from the end
        // down to i and swaps neighbours that are out of order, so after pass i the smallest
        // remaining latitude sits at index i. For latitudes [3,1,2], pass 0 keeps 1,2 and swaps
        // 3,1, giving [1,3,2]; pass 1 swaps 3,2, giving [1,2,3]. Equal latitudes are never
        // swapped, and lists of zero or one item skip the loop.
        for (int i = 0; i < shopBeans.size()-1; i++) {
            for (int j = shopBeans.size()-1; j > i; j--) {
                if(shopBeans.get(j-1).getLat()>shopBeans.get(j).getLat()){
                    ShopBean temp=shopBeans.get(j-1);
                    shopBeans.set(j-1,shopBeans.get(j));
                    shopBeans.set(j,temp);
                }
            }
        }
    }
    /**
     *
     * @param from 出发
     * @param to 目的地
     * @return 间距，string
     */
    public String getDistanceFromMarker(Marker from, Marker to){
        // The straight-line distance between the two marker positions is cast to int, which drops
        // any fraction of a metre.
        int distance= (int) AMapUtils.calculateLineDistance(from.getPosition(), to.getPosition());
        String distanceShow="";
        // Above 1000 the value is shown in kilometres with one truncated decimal. For 2345,
        // 2345/1000 is 2 and 2345%1000/100 is 3, giving "2.3千米". Exactly 1000 falls through to the
        // else branch and shows as "1000米".
        if (distance>1000){
            distanceShow=distance/1000+"."+distance%1000/100+"千米";
        }else {
            distanceShow=distance+"米";
        }
        return distanceShow;
    }
}
