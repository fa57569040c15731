/*
 * Declares the view and model interfaces for the account-choosing screen. The model issues card
 * requests with a token and reports each reply through a RestAPIObserver. The view receives the
 * AccountBean lists and outcomes that the presenter derives from those replies.
 */
package com.weldeRen.app.MVP.chooseaccount.contract;

import com.weldeRen.app.base.BaseResponse;
import com.weldeRen.app.interf.MvpModel;
import com.weldeRen.app.interf.MvpView;
import com.weldeRen.app.net.entity.ResponseBody.CardListResponse;
import com.weldeRen.app.net.entity.ResponseBody.CardResponse;
import com.weldeRen.app.net.entity.ResponseBody.TrmpCardsResponse;
import com.weldeRen.app.net.entity.bean.AccountBean;
import com.weldeRen.app.net.subscriber.RestAPIObserver;

import java.util.List;

public class ChooseAccountContract {
    public interface View extends MvpView {
        /**
         * Receives the card list after the presenter has wrapped each card id in an AccountBean
         * with type code 2.
         */
        void setEnityCardList(List<AccountBean> list_showdata);

        /**
         * Called with the id from the card check, but only when no bean in the list passed to the
         * presenter already holds that id.
         */
        void EnityCardExist(String card_id);

        void getTempEntityCardsSuccess(List<AccountBean> list_showdata);

        void deleteSuccess();
    }

    public interface Model extends MvpModel {

        /**
         * card_id is the id being checked, and the reply arrives as a CardResponse carrying the id
         * the server recognises.
         */
        void checkCardExist(String token,String card_id,RestAPIObserver<CardResponse> listener);

        //获取实体卡列表
        void getEntityCardList(String token, RestAPIObserver<CardListResponse> listener);

        void getTempEntityCards(String token,RestAPIObserver<TrmpCardsResponse> listener);

        void deleteTempEntityCard(String token,String id,RestAPIObserver<BaseResponse> listener);
    }
}
