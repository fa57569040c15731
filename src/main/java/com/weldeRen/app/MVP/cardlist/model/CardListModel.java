/*
 * Implements the card-list model by handing the token and observer straight to the CardApi
 * singleton, keeping no state of its own.
 */
package com.weldeRen.app.MVP.cardlist.model;

import com.weldeRen.app.MVP.cardlist.contract.CardListContract;
import com.weldeRen.app.net.api.CardApi;
import com.weldeRen.app.net.entity.ResponseBody.CardListResponse;
import com.weldeRen.app.net.subscriber.RestAPIObserver;

public class CardListModel implements CardListContract.Model {
    @Override
    public void getCardList(String token, RestAPIObserver<CardListResponse> observer) {
        CardApi.getInstance().getCardList(token,observer);
    }
}
