/*
 * Singleton front end for the card endpoints of CardService on the base_url host. Each method
 * hands the service's Observable to BaseApi.subscribe, so the request runs on an io thread and the
 * RestAPIObserver is called back on the main thread. None of the methods returns a value or
 * blocks. The service is built once in the private constructor and reuses the Retrofit and OkHttp
 * client that BaseApi caches for that URL.
 */
package com.weldeRen.app.net.api;

import com.weldeRen.app.R;
import com.weldeRen.app.base.BaseResponse;
import com.weldeRen.app.net.entity.RequestBody.BindCardRequest;
import com.weldeRen.app.net.entity.RequestBody.GetCardSmsRequest;
import com.weldeRen.app.net.entity.ResponseBody.CardListResponse;
import com.weldeRen.app.net.entity.ResponseBody.CardResponse;
import com.weldeRen.app.net.entity.ResponseBody.GetCardSmsResponse;
import com.weldeRen.app.net.entity.ResponseBody.ReservedPhoneResponse;
import com.weldeRen.app.net.entity.ResponseBody.TrmpCardsResponse;
import com.weldeRen.app.net.service.CardService;
import com.weldeRen.app.net.subscriber.RestAPIObserver;

/**
 * 充电卡请求
 */
public class CardApi extends BaseApi {
    private static CardApi instance;
    private final CardService service;

    private CardApi() {
        service = createService(R.string.base_url, CardService.class);
    }

    /**
     * Being synchronized makes the lazy creation happen once, even when two threads make the first
     * call at the same time.
     */
    public static synchronized CardApi getInstance() {
        if (instance == null) {
            instance = new CardApi();
        }
        return instance;
    }

    public void getCardList(String token, RestAPIObserver<CardListResponse> observer) {
        subscribe(service.getCardList(token), observer);
    }

    public void getBindCardSms(String token, GetCardSmsRequest request, RestAPIObserver<GetCardSmsResponse> observer) {
        subscribe(service.getBindCardSms(token, request), observer);
    }

    public void bindCard(String token, BindCardRequest request, RestAPIObserver<BaseResponse> observer) {
        subscribe(service.bindCard(token, request), observer);
    }

    /** The unbind body carries the SMS code and the card id. */
    public void deleteCard(String token, String card_id, String sms, RestAPIObserver<BaseResponse> observer) {
        // card_id is passed twice: once as its own argument to the service and once inside the
        // body. The constructor takes sms first, then card_id.
        subscribe(service.deleteCard(token, card_id, new BindCardRequest(sms, card_id)), observer);
    }

    public void getReservedPhone(String token, String card_id, RestAPIObserver<ReservedPhoneResponse> observer) {
        subscribe(service.getReservedPhone(token, card_id), observer);
    }

    public void checkCardExist(String token, String card_id, RestAPIObserver<CardResponse> observer) {
        subscribe(service.checkCardExist(token, card_id), observer);
    }

    public void getTempEntityCards(String token, RestAPIObserver<TrmpCardsResponse> observer) {
        subscribe(service.getTempEntityCards(token), observer);
    }

    public void deleteTempEntityCard(String token, String card_id, RestAPIObserver<BaseResponse> observer) {
        // Removing a temporary entity card sends only the token and card id, with no SMS code,
        // unlike deleteCard.
        subscribe(service.deleteTempEntityCard(token, card_id), observer);
    }
}
