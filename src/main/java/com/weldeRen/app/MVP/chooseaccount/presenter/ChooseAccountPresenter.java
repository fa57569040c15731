/*
 * Drives the account-choosing screen. Each public method reads the stored token through
 * SharedPerferencesUtils, asks ChooseAccountModel for card data, and turns the reply into
 * AccountBean lists or a message for the view. Cards from the card list get type code 2 and
 * temporary cards get code 3, all marked false. On token expiry the list, check and temporary-card
 * requests reissue themselves with the same arguments.
 */
package com.weldeRen.app.MVP.chooseaccount.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.weldeRen.app.MVP.chooseaccount.contract.ChooseAccountContract;
import com.weldeRen.app.MVP.chooseaccount.model.ChooseAccountModel;
import com.weldeRen.app.R;
import com.weldeRen.app.base.BasePresenter;
import com.weldeRen.app.base.BaseResponse;
import com.weldeRen.app.net.entity.ResponseBody.CardListResponse;
import com.weldeRen.app.net.entity.ResponseBody.CardResponse;
import com.weldeRen.app.net.entity.ResponseBody.TrmpCardsResponse;
import com.weldeRen.app.net.entity.bean.AccountBean;
import com.weldeRen.app.net.exception.ApiException;
import com.weldeRen.app.net.subscriber.RestAPIObserver;
import com.weldeRen.app.utils.SharedPerferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseAccountPresenter extends BasePresenter<ChooseAccountContract.View, ChooseAccountContract.Model> {

    public ChooseAccountPresenter(Context context) {
        super(context);
        // The presenter builds its own model, so a caller supplies only a context.
        mMvpModel = new ChooseAccountModel();
    }


    public void getCardList() {
        mMvpModel.getEntityCardList(SharedPerferencesUtils.getToken(context),
                new RestAPIObserver<CardListResponse>(context, false) {
                    @Override
                    protected void onSuccess(CardListResponse cardListResponse) {
                        List<AccountBean> tempList = new ArrayList<AccountBean>();
                        // Only each card's id is kept, so an empty card list still reaches the
                        // view as an empty list.
                        for (CardListResponse.CardsBean card : cardListResponse.getCards()) {
                            tempList.add(new AccountBean(card.getId(), 2, false));
                        }
                        mMvpView.setEnityCardList(tempList);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        mMvpView.showEmpty(e.getResponseError().getError_message());
                    }

                    @Override
                    protected void onTokenExpire() {
                        // Calling itself again re-reads the token, so the repeat uses whatever
                        // token is stored at that moment.
                        getCardList();
                    }
                });
    }

    /**
     * list_account holds the beans already shown, and the server's reply id is compared against
     * each bean's getBalance() value to reject a card already present.
     */
    public void checkCardExist(String card_id,List<AccountBean> list_account){
        mMvpModel.checkCardExist(SharedPerferencesUtils.getToken(context), card_id, new RestAPIObserver<CardResponse>(context,false) {
            @Override
            protected void onSuccess(CardResponse cardResponse) {
                for (AccountBean bean:list_account) {
                    // For example, if the reply id is "A1" and one bean's getBalance() returns
                    // "A1", the view shows the already-existed string and EnityCardExist is
                    // skipped. TextUtils.equals also counts two nulls as equal.
                    if (TextUtils.equals(cardResponse.getId(),bean.getBalance())){
                        mMvpView.showEmpty(context.getString(R.string.text_entity_existed));
                        // Returning here stops the loop and keeps EnityCardExist from being called
                        // for a duplicate.
                        return;
                    }
                }
                mMvpView.EnityCardExist(cardResponse.getId());
            }

            @Override
            protected void onApiError(ApiException e) {
                mMvpView.showEmpty(e.getResponseError().getError_message());
            }

            @Override
            protected void onTokenExpire() {
                // The retry carries the same list, so a card added to it meanwhile is also
                // checked.
                checkCardExist(card_id,list_account);
            }
        });
    }

    public void getTempEntityCards(){

        //获取临时卡
        mMvpModel.getTempEntityCards(SharedPerferencesUtils.getToken(context), new RestAPIObserver<TrmpCardsResponse>(context) {
            @Override
            protected void onSuccess(TrmpCardsResponse response) {
                List<AccountBean> tempList = new ArrayList<AccountBean>();
                // Mirrors getCardList but reads response.getData() and uses type code 3, keeping
                // each entry's id.
                for (int i = 0;i < response.getData().size();i ++){
                    TrmpCardsResponse.DataBean bean = response.getData().get(i);
                    tempList.add(new AccountBean(bean.getId(), 3, false));
                }
                mMvpView.getTempEntityCardsSuccess(tempList);
            }

            @Override
            protected void onApiError(ApiException e) {

            }

            @Override
            protected void onTokenExpire() {
                 getTempEntityCards();
            }
        });
    }

    /**
     * Unlike the other three requests, this one has no onTokenExpire override, so this presenter
     * does not reissue the delete.
     */
    public void deleteTempEntityCard(String card_id){
        mMvpModel.deleteTempEntityCard(SharedPerferencesUtils.getToken(context), card_id, new RestAPIObserver<BaseResponse>(context) {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                mMvpView.deleteSuccess();
            }

            @Override
            protected void onApiError(ApiException e) {
                mMvpView.showEmpty(e.getResponseError().getError_message());
            }
        });
    }
}
