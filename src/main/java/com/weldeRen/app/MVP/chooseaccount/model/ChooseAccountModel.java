/*
 * Forwards each model call unchanged to the CardApi singleton, passing the token and the caller's
 * observer through. The network layer's results therefore reach the presenter directly. The class
 * holds no state, so one instance can serve any number of calls in any order.
 */
package com.weldeRen.app.MVP.chooseaccount.model;

import com.weldeRen.app.MVP.chooseaccount.contract.ChooseAccountContract;
import com.weldeRen.app.base.BaseResponse;
import com.weldeRen.app.net.api.CardApi;
import com.weldeRen.app.net.entity.ResponseBody.CardListResponse;
import com.weldeRen.app.net.entity.ResponseBody.CardResponse;
import com.weldeRen.app.net.entity.ResponseBody.TrmpCardsResponse;
import com.weldeRen.app.net.subscriber.RestAPIObserver;

public class ChooseAccountModel implements ChooseAccountContract.Model
{

    @Override
    public void checkCardExist(String token, String card_id, RestAPIObserver<CardResponse> listener) {
        CardApi.getInstance().checkCardExist(token,card_id,listener);
    }

    //获取实体卡列表
    @Override
    public void getEntityCardList(String token, RestAPIObserver<CardListResponse> listener) {
        // The contract's getEntityCardList maps to CardApi.getCardList, and the reply type is
        // CardListResponse.
        CardApi.getInstance().getCardList(token,listener);
    }

    @Override
    public void getTempEntityCards(String token, RestAPIObserver<TrmpCardsResponse> listener) {
        CardApi.getInstance().getTempEntityCards(token,listener);
    }

    @Override
    public void deleteTempEntityCard(String token, String id, RestAPIObserver<BaseResponse> listener) {
        // The id is the card_id that the presenter's deleteTempEntityCard receives, passed on
        // untouched.
        CardApi.getInstance().deleteTempEntityCard(token,id,listener);
    }
}
