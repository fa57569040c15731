/*
 * Forwards each card request to the CardApi singleton and passes the caller's observer straight
 * through, so results arrive on it asynchronously. The two methods that take a Context read the
 * stored token first, and the other two use the token handed in.
 */
package com.weldeRen.app.MVP.bindcard.model;

import android.content.Context;

import com.weldeRen.app.MVP.bindcard.contract.BindCardSecondContract;
import com.weldeRen.app.base.BaseResponse;
import com.weldeRen.app.net.api.CardApi;
import com.weldeRen.app.net.entity.RequestBody.BindCardRequest;
import com.weldeRen.app.net.entity.RequestBody.GetCardSmsRequest;
import com.weldeRen.app.net.entity.ResponseBody.GetCardSmsResponse;
import com.weldeRen.app.net.entity.ResponseBody.ReservedPhoneResponse;
import com.weldeRen.app.net.subscriber.RestAPIObserver;
import com.weldeRen.app.utils.SharedPerferencesUtils;

public class BindCardSecondModel implements BindCardSecondContract.Model {
    @Override
    public void getSms(Context context, GetCardSmsRequest getCardSmsRequest,RestAPIObserver<GetCardSmsResponse> restAPIObserver) {
        // The token is read at call time, so a retry after token expiry sends whatever token is
        // stored at that moment.
        String token= SharedPerferencesUtils.getToken(context);
        CardApi.getInstance().getBindCardSms(token,getCardSmsRequest,restAPIObserver);
    }

    @Override
    public void bindCard(Context context, BindCardRequest bindCardRequest, RestAPIObserver<BaseResponse> restAPIObserver) {
        String token= SharedPerferencesUtils.getToken(context);
        CardApi.getInstance().bindCard(token,bindCardRequest,restAPIObserver);
    }

    @Override
    public void deleteCard(String token, String card_id, String sms, RestAPIObserver<BaseResponse> observer) {
        // There is no token lookup here, because the presenter supplies the token along with the
        // card id and SMS code.
        CardApi.getInstance().deleteCard(token,card_id,sms,observer);
    }

    @Override
    public void getReservedPhone(String token, String card_id, RestAPIObserver<ReservedPhoneResponse> observer) {
        CardApi.getInstance().getReservedPhone(token,card_id,observer);
    }
}
