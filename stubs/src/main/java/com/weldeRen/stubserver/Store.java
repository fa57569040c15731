package com.weldeRen.stubserver;

import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.weldeRen.stubserver.StubServer.error;
import static com.weldeRen.stubserver.StubServer.obj;

/**
 * The stand-in backend's state, in memory: seed data (stubserver/seed.json) and everything the
 * requests create. Callers hold the Store's lock.
 */
class Store {

    // ---- seed data (field names as in seed.json) ----

    static class Seed {
        Settings settings;
        List<Shop> shops;
        List<Option> charging_time_options;
        List<Amount> recharge_amounts, card_recharge_amounts;
        List<Card> entity_cards;
        List<Reason> repair_reasons;
        List<Guide> user_guides;
    }

    static class Settings {
        int token_lifetime_minutes, sms_lifetime_minutes, range_meters, page_size;
        double initial_balance;
        String repair_answer;
        Version version;
    }

    static class Version {
        String version_code, version_name, update_info, download_url;
        int isRequired;
    }

    static class Shop {
        int id;
        String name, address, telephone;
        double lat, lng;
        List<Rule> price_rules;
        List<Socket> sockets;
    }

    static class Rule {
        String description;
        int min_power, max_power;
        double price_per_hour;
    }

    static class Socket {
        String id;
        int power;
        transient Shop shop;
        transient Order order;
    }

    static class Option {
        int id, minutes;
    }

    static class Amount {
        int id;
        double amount, discount;
    }

    static class Card {
        String id, telephone;
        double balance;
        transient User owner;
    }

    static class Reason {
        int id;
        String reason;
    }

    static class Guide {
        int id;
        String question, answer;
    }

    // ---- state made by requests ----

    static class User {
        int id;
        String telephone, password, username;
        String gender = "男", head_image = "", wechat = "", qq = "", alipay = "";
        double balance;
        final List<String> tempCards = new ArrayList<>();
    }

    static class Token {
        User user;
        long expiresAt;
        boolean revoked;
    }

    static class Sms {
        String code;
        long expiresAt;
    }

    static class Order {
        int id, optionId, minutes, type, status;
        User user;
        Socket socket;
        Rule rule;
        long start, end;
        String statusText;
    }

    static class Record {
        int id, type, status;
        User user;
        double amount;
        String title, trade_no;
        long time;
    }

    static class Upload {
        String purpose, type;
        User user;
        byte[] bytes;
    }

    static class Repair {
        int id, status = 1;
        User user;
        String remark, telephone;
        final List<Reason> reasons = new ArrayList<>();
        final List<String> pics = new ArrayList<>();
        boolean unread;
        long created, updated;
        final List<Comment> comments = new ArrayList<>();
    }

    static class Comment {
        int id;
        User customer;
        String content;
        long time;
    }

    final Seed seed;
    final String baseUrl;
    final Map<String, Shop> shopsById = new LinkedHashMap<>();
    final Map<String, Socket> sockets = new LinkedHashMap<>();
    final Map<String, Card> cards = new LinkedHashMap<>();
    final List<User> users = new ArrayList<>();
    final Map<String, Token> tokens = new HashMap<>();
    final Map<String, Sms> sms = new HashMap<>();
    final List<Order> orders = new ArrayList<>();
    final List<Record> records = new ArrayList<>();
    final Map<String, Upload> uploadTokens = new HashMap<>();
    final Map<String, Upload> files = new HashMap<>();
    final List<Repair> repairs = new ArrayList<>();
    final List<JsonObject> feedbacks = new ArrayList<>();
    /** WeChat stand-in: access token to openid. */
    final Map<String, String> wechatTokens = new HashMap<>();
    long clockOffset;
    private int nextId = 1;
    private final SecureRandom random = new SecureRandom();

    Store(String baseUrl) {
        this.baseUrl = baseUrl;
        Reader in = new InputStreamReader(Store.class.getResourceAsStream("/stubserver/seed.json"),
                StandardCharsets.UTF_8);
        seed = StubServer.GSON.fromJson(in, Seed.class);
        for (Shop shop : seed.shops) {
            shopsById.put(String.valueOf(shop.id), shop);
            for (Socket s : shop.sockets) {
                s.shop = shop;
                sockets.put(s.id, s);
            }
        }
        for (Card c : seed.entity_cards) {
            cards.put(c.id, c);
        }
        seed.settings.version.download_url = baseUrl + "download/app.apk";
    }

    long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    int nextId() {
        return nextId++;
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    String fileUrl(String key) {
        return baseUrl + "files/" + key;
    }

    // ---- users, tokens, SMS codes ----

    User userByPhone(String phone) {
        for (User u : users) {
            if (phone != null && phone.equals(u.telephone)) {
                return u;
            }
        }
        return null;
    }

    User newUser(String phone) {
        User u = new User();
        u.id = nextId();
        u.telephone = phone;
        u.username = phone == null ? "用户" + u.id : "用户" + phone.substring(phone.length() - 4);
        u.balance = seed.settings.initial_balance;
        users.add(u);
        return u;
    }

    String issueToken(User u) {
        String value = randomHex(16);
        Token t = new Token();
        t.user = u;
        t.expiresAt = now() + seed.settings.token_lifetime_minutes * 60000L;
        tokens.put(value, t);
        return value;
    }

    /** The token's user; 1003 when missing, unknown or revoked, 1001 when expired (unless allowed). */
    User auth(String token, boolean allowExpired) {
        Token t = token == null ? null : tokens.get(token);
        if (t == null || t.revoked) {
            throw error(401, 1003, "请先登录");
        }
        if (!allowExpired && t.expiresAt < now()) {
            throw error(401, 1001, "登录已过期");
        }
        return t.user;
    }

    /** A new 4-digit code for the phone, as the app's code boxes take. */
    String issueSms(String phone) {
        Sms s = new Sms();
        s.code = String.format("%04d", random.nextInt(10000));
        s.expiresAt = now() + seed.settings.sms_lifetime_minutes * 60000L;
        sms.put(phone, s);
        System.out.println("SMS code for " + phone + ": " + s.code);
        return s.code;
    }

    /** Checks and uses up the last code sent to this phone. */
    void checkSms(String phone, String code) {
        Sms s = sms.get(phone);
        if (code == null || code.trim().isEmpty()) {
            throw error(422, 1011, "请输入验证码");
        }
        if (s == null || !s.code.equals(code.trim()) || s.expiresAt < now()) {
            throw error(422, 1011, "验证码错误或已过期");
        }
        sms.remove(phone);
    }

    static void checkPhone(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw error(422, 1010, "请输入正确的手机号");
        }
    }

    void setVersion(int code, boolean force) {
        Version v = seed.settings.version;
        v.version_code = String.valueOf(code);
        v.version_name = String.join(".", String.valueOf(code).split(""));
        v.isRequired = force ? 1 : 0;
    }

    JsonObject userJson(User u) {
        String head = files.containsKey(u.head_image) ? fileUrl(u.head_image) : u.head_image;
        return obj("id", u.id, "telephone", u.telephone == null ? "****" : u.telephone,
                "username", u.username, "gender", u.gender, "head_image", head, "balance", u.balance,
                "qq", u.qq, "wechat", u.wechat, "alipay", u.alipay);
    }

    // ---- orders: time, energy and cost from the clock ----

    /** Ends orders whose chosen charging time has run out. */
    void tick() {
        for (Order o : orders) {
            if (o.status == 2 && o.minutes > 0 && o.start + o.minutes * 60000L <= now()) {
                finish(o, o.start + o.minutes * 60000L, "已达到设定的充电时长，充电结束");
            }
        }
    }

    void finish(Order o, long end, String text) {
        o.end = end;
        o.status = 3;
        o.socket.order = null;
        double cost = cost(o);
        o.statusText = text + "，本次消费" + cost + "元";
        o.user.balance = round(o.user.balance - cost, 2);
        Record r = record(o.user, 2, cost, "充电消费（" + o.socket.shop.name + "）");
        r.status = 1;
    }

    Record record(User u, int type, double amount, String title) {
        Record r = new Record();
        r.id = nextId();
        r.user = u;
        r.type = type;
        r.amount = amount;
        r.title = title;
        r.time = now();
        records.add(r);
        return r;
    }

    long seconds(Order o) {
        return Math.max(0, ((o.status == 2 ? now() : o.end) - o.start) / 1000);
    }

    double cost(Order o) {
        return round(o.rule.price_per_hour * seconds(o) / 3600.0, 2);
    }

    double energy(Order o) {
        return round(o.socket.power / 1000.0 * seconds(o) / 3600.0, 3);
    }

    static double round(double v, int digits) {
        double f = Math.pow(10, digits);
        return Math.round(v * f) / f;
    }

    static Rule ruleFor(Socket s) {
        for (Rule r : s.shop.price_rules) {
            if (s.power >= r.min_power && s.power <= r.max_power) {
                return r;
            }
        }
        return s.shop.price_rules.get(s.shop.price_rules.size() - 1);
    }

    JsonObject orderJson(Order o) {
        return obj("id", o.id, "socket_id", o.socket.id, "shop_id", o.socket.shop.id,
                "shop_name", o.socket.shop.name, "address", o.socket.shop.address,
                "status", o.status, "statusText", o.statusText, "times", (int) (seconds(o) / 60),
                "seconds", seconds(o), "energy", energy(o), "money", cost(o), "power", o.socket.power,
                "price_per_hour", o.rule.price_per_hour, "charging_time_option_id", o.optionId,
                "minutes", o.minutes, "type", o.type, "created_at", date(o.start),
                "finished_at", o.status == 3 ? date(o.end) : "");
    }

    // ---- shops ----

    /** Metres between two points (haversine). */
    static int distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000, dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (int) Math.round(2 * r * Math.asin(Math.sqrt(a)));
    }

    static int charging(Shop shop) {
        int n = 0;
        for (Socket s : shop.sockets) {
            if (s.order != null) {
                n++;
            }
        }
        return n;
    }

    JsonObject shopJson(Shop shop) {
        int charging = charging(shop);
        return obj("id", shop.id, "name", shop.name, "address", shop.address, "telephone", shop.telephone,
                "lat", shop.lat, "lng", shop.lng, "total_socket", shop.sockets.size(),
                "charging_socket", charging, "available_socket", shop.sockets.size() - charging);
    }

    static JsonObject ruleJson(Rule r) {
        return obj("description", r.description, "min_power", r.min_power, "max_power", r.max_power,
                "price_per_hour", r.price_per_hour);
    }
}
