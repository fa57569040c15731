/*
 * Declares the card-list screen's pieces: the model fetches the card list for a token through a
 * RestAPIObserver, and the view receives the list of CardsBean entries to show.
 */
package com.weldeRen.app.MVP.cardlist.contract;

import com.weldeRen.app.interf.MvpModel;
import com.weldeRen.app.interf.MvpView;
import com.weldeRen.app.net.entity.ResponseBody.CardListResponse;
import com.weldeRen.app.net.subscriber.RestAPIObserver;

import java.util.List;

public class CardListContract {
    public interface View extends MvpView{
        void setCardList(List<CardListResponse.CardsBean> cards);
    }
    public interface Model extends MvpModel {
        void getCardList(String token, RestAPIObserver<CardListResponse> restAPIObserver);
    }
}
