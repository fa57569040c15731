/*
 * Declares what the second card-binding step needs: the model sends SMS-code, bind, delete and
 * reserved-phone requests and reports through RestAPIObserver callbacks, and the presenter turns
 * each success into one view callback. The model's getSms and bindCard take a Context and look up
 * the token themselves, while deleteCard and getReservedPhone expect the caller to pass it.
 */
package com.weldeRen.app.MVP.bindcard.contract;

import android.content.Context;

import com.weldeRen.app.base.BaseResponse;
import com.weldeRen.app.interf.MvpModel;
import com.weldeRen.app.interf.MvpView;
import com.weldeRen.app.net.entity.RequestBody.BindCardRequest;
import com.weldeRen.app.net.entity.RequestBody.GetCardSmsRequest;
import com.weldeRen.app.net.entity.ResponseBody.GetCardSmsResponse;
import com.weldeRen.app.net.entity.ResponseBody.ReservedPhoneResponse;
import com.weldeRen.app.net.subscriber.RestAPIObserver;

public class BindCardSecondContract {
    public interface View extends MvpView{
        void getSmsSuccess();

        void bindCardSuccess();

        void deleteCardSuccess();

        /**
         * Receives only the telephone field of the reserved-phone response.
         */
        void setReservedPhone(String phone);
    }
    public interface Model extends MvpModel {
        void getSms(Context context, GetCardSmsRequest getCardSmsRequest, RestAPIObserver<GetCardSmsResponse> observer);
        void bindCard(Context context, BindCardRequest bindCardRequest, RestAPIObserver<BaseResponse> restAPIObserver);
        void deleteCard(String token, String card_id, String sms, RestAPIObserver<BaseResponse> observer);
        void getReservedPhone(String token, String card_id, RestAPIObserver<ReservedPhoneResponse> observer);
    }
}
