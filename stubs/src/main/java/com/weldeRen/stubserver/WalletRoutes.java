package com.weldeRen.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import static com.weldeRen.stubserver.StubServer.error;
import static com.weldeRen.stubserver.StubServer.obj;

/**
 * Stand-in backend, part 3: the wallet and its records, recharge amounts and recharge orders
 * (RechargeService: an order string or prepay fields; the payment never completes here), and
 * charge cards (CardService) with SMS codes sent to a card's reserved phone.
 */
class WalletRoutes {

    static void register(StubServer s) {
        s.route("GET", "/api/v1/customers/wallet", WalletRoutes::records);
        s.route("POST", "/api/v1/recharge/rechargeAmount", WalletRoutes::amounts);
        s.route("POST", "/api/v2/recharge/recharge", WalletRoutes::recharge);
        s.route("GET", "/api/v1/customers/entityCards", WalletRoutes::cards);
        s.route("POST", "/api/v1/customers/entityCards", r -> bind(r, null));
        s.route("POST", "/api/v1/customers/entityCards/([^/]+)", r -> bind(r, r.path(1)));
        s.route("POST", "/api/v1/customers/bindCardSms", WalletRoutes::cardSms);
        s.route("GET", "/api/v1/entityCard/([^/]+)", WalletRoutes::checkCard);
        s.route("GET", "/api/v1/entityCard/([^/]+)/phone", r -> obj("telephone", mask(card(r, r.path(1)).telephone)));
        s.route("GET", "/api/v1/customers/tempEntityCards", WalletRoutes::tempCards);
        s.route("DELETE", "/api/v1/customers/tempEntityCards/([^/]+)", WalletRoutes::deleteTemp);
    }

    /** The user's wallet records, newest first, one page (page 1 first). */
    private static Object records(StubServer.Req r) {
        Store.User u = r.user();
        int size = r.store.seed.settings.page_size, page = Math.max(1, r.num(1, "page"));
        JsonArray data = new JsonArray();
        int index = 0;
        for (int i = r.store.records.size() - 1; i >= 0; i--) {
            Store.Record rec = r.store.records.get(i);
            if (rec.user == u && index++ >= (page - 1) * size && data.size() < size) {
                data.add(obj("id", rec.id, "type", rec.type, "amount", rec.amount, "status", rec.status,
                        "status_text", rec.status == 1 ? "已完成" : "待支付", "title", rec.title,
                        "trade_no", rec.trade_no == null ? "" : rec.trade_no, "created_at", r.store.date(rec.time)));
            }
        }
        return obj("data", data, "current_page", page, "last_page", Math.max(1, (index + size - 1) / size),
                "balance", u.balance);
    }

    /** The account's amounts, or a card's when the body names a card. */
    private static Object amounts(StubServer.Req r) {
        r.user();
        String cardId = r.str("card_id", "entity_card_id");
        if (cardId != null) {
            card(r, cardId);
        }
        JsonArray list = new JsonArray();
        for (Store.Amount a : cardId != null ? r.store.seed.card_recharge_amounts : r.store.seed.recharge_amounts) {
            list.add(obj("id", a.id, "amount", a.amount, "discount", a.discount));
        }
        return obj("amounts", list);
    }

    /** Channel 1 = Alipay (an order string), 2 = WeChat (prepay fields). */
    private static Object recharge(StubServer.Req r) {
        Store.User u = r.user();
        String cardId = r.str("entity_card_id", "card_id");
        if (cardId != null) {
            card(r, cardId);
        }
        List<Store.Amount> amounts = cardId != null ? r.store.seed.card_recharge_amounts : r.store.seed.recharge_amounts;
        int amountId = r.num(0, "amount_id");
        Store.Amount amount = null;
        for (Store.Amount a : amounts) {
            if (a.id == amountId) {
                amount = a;
            }
        }
        if (amount == null) {
            throw error(422, 1010, "充值金额不存在");
        }
        boolean wechat = r.num(1, "channel", "pay_type", "payment") == 2;
        Store.Record rec = r.store.record(u, 1, amount.amount,
                (wechat ? "微信" : "支付宝") + (cardId != null ? "充值到充电卡" + cardId : "充值"));
        rec.trade_no = "R" + rec.time + rec.id;
        String total = String.valueOf(amount.amount);
        if (!wechat) {
            return obj("payInfo", "app_id=stand-in&method=alipay.trade.app.pay&charset=utf-8"
                    + "&out_trade_no=" + rec.trade_no + "&total_amount=" + total + "&subject=" + rec.title
                    + "&sign=" + CustomerRoutes.hash(rec.trade_no + total));
        }
        String nonce = r.store.randomHex(8), time = String.valueOf(rec.time / 1000);
        String prepay = "wx" + rec.trade_no;
        return obj("payInfo", obj("appid", "stand-in", "partnerid", "stand-in", "prepayid", prepay,
                "package", "Sign=WXPay", "noncestr", nonce, "timestamp", time,
                "sign", CustomerRoutes.hash(prepay + nonce + time).substring(0, 32).toUpperCase()));
    }

    private static Store.Card card(StubServer.Req r, String id) {
        Store.Card c = id == null ? null : r.store.cards.get(id.trim());
        if (c == null) {
            throw error(404, 1404, "充电卡不存在");
        }
        return c;
    }

    static String mask(String phone) {
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    private static JsonObject cardJson(Store.Card c) {
        return obj("id", c.id, "balance", c.balance, "telephone", mask(c.telephone));
    }

    private static Object cards(StubServer.Req r) {
        Store.User u = r.user();
        JsonArray list = new JsonArray();
        for (Store.Card c : r.store.cards.values()) {
            if (c.owner == u) {
                list.add(cardJson(c));
            }
        }
        return obj("cards", list);
    }

    /** Operation 1 = bind (the card must be free), 2 = unbind (the card must be this user's). */
    private static Object cardSms(StubServer.Req r) {
        Store.User u = r.user();
        Store.Card c = card(r, r.str("card_id"));
        checkOwner(c, u, r.num(1, "operation") == 2);
        // The app's code boxes hold four digits.
        r.store.issueSms(c.telephone);
        return obj("telephone", mask(c.telephone));
    }

    private static void checkOwner(Store.Card c, Store.User u, boolean unbind) {
        if (!unbind && c.owner != null) {
            throw error(409, 1409, c.owner == u ? "您已绑定该充电卡" : "该充电卡已被绑定");
        }
        if (unbind && c.owner != u) {
            throw error(409, 1409, "您未绑定该充电卡");
        }
    }

    /** Binds (no path id) or unbinds (the path's card) with the code sent to the reserved phone. */
    private static Object bind(StubServer.Req r, String pathId) {
        Store.User u = r.user();
        Store.Card c = card(r, pathId != null ? pathId : r.str("card_id"));
        checkOwner(c, u, pathId != null);
        r.store.checkSms(c.telephone, r.str("sms"));
        c.owner = pathId != null ? null : u;
        u.tempCards.remove(c.id);
        return new JsonObject();
    }

    /** A card checked and not bound by this user joins the user's temporary cards. */
    private static Object checkCard(StubServer.Req r) {
        Store.User u = r.user();
        Store.Card c = card(r, r.path(1));
        if (c.owner != u && !u.tempCards.contains(c.id)) {
            u.tempCards.add(c.id);
        }
        return cardJson(c);
    }

    private static Object tempCards(StubServer.Req r) {
        Store.User u = r.user();
        JsonArray list = new JsonArray();
        for (String id : u.tempCards) {
            list.add(cardJson(r.store.cards.get(id)));
        }
        return obj("data", list);
    }

    private static Object deleteTemp(StubServer.Req r) {
        Store.User u = r.user();
        if (!u.tempCards.remove(r.path(1))) {
            throw error(404, 1404, "临时卡不存在");
        }
        return new JsonObject();
    }
}
