/*
 * Gson fills cards from the "cards" key and leaves it null when the key is absent; each CardsBean
 * carries only the card id as a String.
 */
package com.weldeRen.app.net.entity.ResponseBody;

import com.weldeRen.app.base.BaseResponse;

import java.util.List;

/** My charge cards (GET api/v1/customers/entityCards). */
public class CardListResponse extends BaseResponse {
    private List<CardsBean> cards;

    public List<CardsBean> getCards() {
        return cards;
    }

    public static class CardsBean {
        private String id;

        public String getId() {
            return id;
        }
    }
}
