package com.weldeRen.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static com.weldeRen.stubserver.StubServer.error;
import static com.weldeRen.stubserver.StubServer.obj;

/**
 * Stand-in backend, part 2: shops and sockets (ShopService), charging (ChargeService) and orders
 * (OrderService). An order's time, energy and cost come from the clock, the socket's power and
 * its shop's price rule for that power.
 */
class ShopRoutes {

    static void register(StubServer s) {
        s.route("POST", "/api/v1/shops/rangeShop", r -> obj("shops", near(r, null)));
        // An empty key (the site list) lists the shops around the point, as rangeShop does.
        s.route("POST", "/api/v1/shops/searchWithLocation", r -> obj("data", near(r, emptyToNull(r.str("key", "keyword")))));
        s.route("GET", "/api/v1/shops/([^/]+)", ShopRoutes::shop);
        s.route("GET", "/api/v1/socket/([^/]+)", ShopRoutes::socket);
        s.route("GET", "/api/v1/chargingTimeOption", ShopRoutes::options);
        s.route("POST", "/api/v1/onenet/charge", ShopRoutes::start);
        s.route("POST", "/api/v1/onenet/stopCharge", ShopRoutes::stop);
        s.route("GET", "/api/v1/customers/currentOrders", r -> obj("data", orders(r, 2)));
        s.route("GET", "/api/v1/customers/currentOrderCount", r -> obj("count", orders(r, 2).size()));
        s.route("GET", "/api/v1/customers/orderRecord", r -> obj("data", orders(r, 3)));
        s.route("GET", "/api/v1/consumeOrder/([^/]+)", ShopRoutes::order);
    }

    private static String emptyToNull(String key) {
        return key == null || key.trim().isEmpty() ? null : key.trim();
    }

    /** Shops around the point sent, nearest first, each with its distance in metres. */
    private static JsonArray near(StubServer.Req r, String key) {
        final double lat = r.dbl("lat", "latitude"), lng = r.dbl("lng", "longitude");
        if (Double.isNaN(lat) || Double.isNaN(lng)) {
            throw error(422, 1010, "缺少位置");
        }
        int range = r.num(0, "range");
        if (range <= 0) {
            range = r.store.seed.settings.range_meters;
        }
        List<Store.Shop> found = new ArrayList<>();
        for (Store.Shop shop : r.store.seed.shops) {
            boolean match = key == null ? Store.distance(lat, lng, shop.lat, shop.lng) <= range
                    : shop.name.contains(key) || shop.address.contains(key);
            if (match) {
                found.add(shop);
            }
        }
        Collections.sort(found, Comparator.comparingInt(shop -> Store.distance(lat, lng, shop.lat, shop.lng)));
        JsonArray list = new JsonArray();
        for (Store.Shop shop : found) {
            JsonObject o = r.store.shopJson(shop);
            o.addProperty("distance", Store.distance(lat, lng, shop.lat, shop.lng));
            list.add(o);
        }
        return list;
    }

    private static Object shop(StubServer.Req r) {
        Store.Shop shop = r.store.shopsById.get(r.path(1));
        if (shop == null) {
            throw error(404, 1404, "站点不存在");
        }
        JsonObject o = r.store.shopJson(shop);
        JsonArray rules = new JsonArray();
        for (Store.Rule rule : shop.price_rules) {
            rules.add(Store.ruleJson(rule));
        }
        o.add("price_item", obj("rules", rules));
        JsonArray sockets = new JsonArray();
        for (Store.Socket s : shop.sockets) {
            sockets.add(obj("id", s.id, "power", s.power, "status", s.order == null ? 0 : 1));
        }
        o.add("sockets", sockets);
        return obj("shop", o);
    }

    private static Store.Socket findSocket(StubServer.Req r, String id) {
        Store.Socket s = id == null ? null : r.store.sockets.get(id.trim());
        if (s == null) {
            throw error(404, 1404, "插座不存在，请核对插座编号");
        }
        return s;
    }

    private static Object socket(StubServer.Req r) {
        Store.Socket s = findSocket(r, r.path(1));
        JsonArray items = new JsonArray();
        for (Store.Rule rule : s.shop.price_rules) {
            items.add(Store.ruleJson(rule));
        }
        return obj("socket", obj("id", s.id, "shop_id", s.shop.id, "shop_name", s.shop.name,
                "address", s.shop.address, "power", s.power, "status", s.order == null ? 0 : 1,
                "socket_price_item", items));
    }

    /**
     * The app lists these after its own "智能充满自停" (position 0) and sends the chosen grid
     * position as charging_time_option_id, so the seed's ids run 1..n in list order.
     */
    private static Object options(StubServer.Req r) {
        r.user();
        JsonArray list = new JsonArray();
        for (Store.Option o : r.store.seed.charging_time_options) {
            String show = o.minutes % 60 == 0 ? o.minutes / 60 + "小时" : o.minutes + "分钟";
            list.add(obj("id", o.id, "minutes", o.minutes, "show_minutes", show));
        }
        return obj("options", list);
    }

    /** Binds the socket to a new order, charging at once (status 2). Option 0 charges until stopped. */
    private static Object start(StubServer.Req r) {
        Store.User u = r.user();
        Store.Socket s = findSocket(r, r.need("请输入插座编号", "socket_id"));
        if (s.order != null) {
            throw error(409, 1409, "该插座正在使用中");
        }
        if (u.balance <= 0) {
            throw error(402, 1402, "余额不足，请先充值");
        }
        int optionId = r.num(0, "charging_time_option_id");
        int minutes = 0;
        if (optionId != 0) {
            for (Store.Option o : r.store.seed.charging_time_options) {
                if (o.id == optionId) {
                    minutes = o.minutes;
                }
            }
            if (minutes == 0) {
                throw error(422, 1010, "充电时长选项不存在");
            }
        }
        Store.Order o = new Store.Order();
        o.id = r.store.nextId();
        o.user = u;
        o.socket = s;
        o.rule = Store.ruleFor(s);
        o.optionId = optionId;
        o.minutes = minutes;
        o.type = r.num(0, "type");
        o.start = r.store.now();
        o.status = 2;
        o.statusText = "充电中";
        s.order = o;
        r.store.orders.add(o);
        return obj("consume_order_id", o.id);
    }

    private static Object stop(StubServer.Req r) {
        Store.User u = r.user();
        Store.Socket s = findSocket(r, r.need("请输入插座编号", "socket_id"));
        if (s.order == null || s.order.user != u) {
            throw error(404, 1404, "该插座没有您正在进行的充电");
        }
        r.store.finish(s.order, r.store.now(), "已停止充电");
        return new JsonObject();
    }

    /** The user's orders with this status, newest first. */
    private static JsonArray orders(StubServer.Req r, int status) {
        Store.User u = r.user();
        JsonArray list = new JsonArray();
        for (int i = r.store.orders.size() - 1; i >= 0; i--) {
            Store.Order o = r.store.orders.get(i);
            if (o.user == u && o.status == status) {
                list.add(r.store.orderJson(o));
            }
        }
        return list;
    }

    private static Object order(StubServer.Req r) {
        Store.User u = r.user();
        for (Store.Order o : r.store.orders) {
            if (String.valueOf(o.id).equals(r.path(1)) && o.user == u) {
                return obj("order", r.store.orderJson(o));
            }
        }
        throw error(404, 1404, "订单不存在");
    }
}
