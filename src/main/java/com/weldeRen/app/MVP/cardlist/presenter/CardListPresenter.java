/*
 * Fetches the user's cards for the view. It reads the stored token, sends it through
 * CardListModel, and sorts the asynchronous reply into either a list or an empty state. The
 * callbacks use mMvpView and context, which come from BasePresenter, so mMvpView must be non-null
 * when a reply arrives.
 */
package com.weldeRen.app.MVP.cardlist.presenter;

import android.content.Context;

import com.weldeRen.app.MVP.cardlist.contract.CardListContract;
import com.weldeRen.app.MVP.cardlist.model.CardListModel;
import com.weldeRen.app.base.BasePresenter;
import com.weldeRen.app.net.entity.ResponseBody.CardListResponse;
import com.weldeRen.app.net.exception.ApiException;
import com.weldeRen.app.net.subscriber.RestAPIObserver;
import com.weldeRen.app.utils.SharedPerferencesUtils;

public class CardListPresenter extends BasePresenter<CardListContract.View,CardListContract.Model> {
    public CardListPresenter(Context context) {
        super(context);
        mMvpModel=new CardListModel();
    }

    public void getCardList(){
        mMvpModel.getCardList(SharedPerferencesUtils.getToken(context), new RestAPIObserver<CardListResponse>(context,false) {
            @Override
            protected void onSuccess(CardListResponse cardListResponse) {
                // An empty card list goes to showEmpty with a null message. The API-error path, by
                // contrast, passes server text.
                if (cardListResponse.getCards().size() == 0){
                    mMvpView.showEmpty(null);
                }else {
                    mMvpView.setCardList(cardListResponse.getCards());
                }

            }

            @Override
            protected void onApiError(ApiException ex) {
                mMvpView.showEmpty(ex.getResponseError().getError_message());
            }

            @Override
            protected void onTokenExpire() {
                // Re-issues the whole request, which reads the stored token afresh. This method
                // keeps no count of how many times it has retried.
                getCardList();
            }
        });
    }
}
