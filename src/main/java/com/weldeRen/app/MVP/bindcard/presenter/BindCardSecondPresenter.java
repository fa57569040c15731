/*
 * Drives the card-binding screen: each public method builds a request, hands it to
 * BindCardSecondModel with an anonymous RestAPIObserver, and reports the outcome to the view. Each
 * success maps to one view callback, an API error shows the server's error message through
 * showEmpty, and a token expiry repeats the whole method with the same arguments. The model and
 * view fields come from BasePresenter, and the model is set in the constructor, so calls made
 * after construction find it set.
 */
package com.weldeRen.app.MVP.bindcard.presenter;

import android.content.Context;

import com.weldeRen.app.MVP.bindcard.contract.BindCardSecondContract;
import com.weldeRen.app.MVP.bindcard.model.BindCardSecondModel;
import com.weldeRen.app.base.BasePresenter;
import com.weldeRen.app.base.BaseResponse;
import com.weldeRen.app.net.entity.RequestBody.BindCardRequest;
import com.weldeRen.app.net.entity.RequestBody.GetCardSmsRequest;
import com.weldeRen.app.net.entity.ResponseBody.GetCardSmsResponse;
import com.weldeRen.app.net.entity.ResponseBody.ReservedPhoneResponse;
import com.weldeRen.app.net.exception.ApiException;
import com.weldeRen.app.net.subscriber.RestAPIObserver;
import com.weldeRen.app.utils.SharedPerferencesUtils;

public class BindCardSecondPresenter extends BasePresenter<BindCardSecondContract.View,BindCardSecondContract.Model> {

    public BindCardSecondPresenter(Context context) {
        super(context);
        // This must be assigned here because every request method dereferences mMvpModel.
        mMvpModel=new BindCardSecondModel();
    }
    public void getSms(String card_id, int operation){
        GetCardSmsRequest getCardSmsRequest=new GetCardSmsRequest(card_id,operation);
        mMvpModel.getSms(context, getCardSmsRequest, new RestAPIObserver<GetCardSmsResponse>(context,false) {
            @Override
            protected void onSuccess(GetCardSmsResponse getCardSmsResponse) {
                mMvpView.getSmsSuccess();
            }

            @Override
            protected void onApiError(ApiException e) {
                // The ApiException is expected to carry a response error, and its message goes to
                // the view as the empty-state text.
                mMvpView.showEmpty(e.getResponseError().getError_message());
            }

            @Override
            protected void onTokenExpire() {
                // Retries by calling getSms again with the same card_id and operation. The model
                // rereads the stored token, so the repeat sends the token stored at that moment.
                getSms(card_id,operation);
            }
        });
    }
    public void bindCard(String sms, String card_id){
        BindCardRequest bindCardRequest=new BindCardRequest(sms,card_id);
        mMvpModel.bindCard(context, bindCardRequest, new RestAPIObserver<BaseResponse>(context, true) {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                mMvpView.bindCardSuccess();
            }

            @Override
            protected void onApiError(ApiException e) {
                mMvpView.showEmpty(e.getResponseError().getError_message());
            }

            @Override
            protected void onTokenExpire() {
                bindCard(sms,card_id);
            }
        });
    }
    public void deleteCard(String sms, String card_id){
        // The token is read here rather than in the model, so each retry from onTokenExpire also
        // picks up the current token.
        mMvpModel.deleteCard(SharedPerferencesUtils.getToken(context),card_id, sms, new RestAPIObserver<BaseResponse>(context,true) {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                mMvpView.deleteCardSuccess();
            }

            @Override
            protected void onApiError(ApiException e) {
                mMvpView.showEmpty(e.getResponseError().getError_message());
            }

            @Override
            protected void onTokenExpire() {
                deleteCard(sms,card_id);
            }
        });
    }
    public void getReservedPhone(String card_id){
        mMvpModel.getReservedPhone(SharedPerferencesUtils.getToken(context), card_id, new RestAPIObserver<ReservedPhoneResponse>(context,false) {
            @Override
            protected void onSuccess(ReservedPhoneResponse reservedPhoneResponse) {
                // Only the telephone field of the response reaches the view.
                mMvpView.setReservedPhone(reservedPhoneResponse.getTelephone());
            }

            @Override
            protected void onApiError(ApiException e) {
                mMvpView.showEmpty(e.getResponseError().getError_message());
            }

            @Override
            protected void onTokenExpire() {
                getReservedPhone(card_id);
            }
        });
    }


}
