package com.weldeRen.stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import static com.weldeRen.stubserver.StubServer.error;
import static com.weldeRen.stubserver.StubServer.obj;

/**
 * Stand-in backend, part 1: accounts (CustomerService), the WeChat and QQ profile hosts, and the
 * Qiniu stand-in's uploads with the stored files.
 */
class CustomerRoutes {

    private static final String C = "/api/v1/customers/";

    static void register(StubServer s) {
        s.route("GET", C + "current", r -> r.store.userJson(r.user()));
        s.route("PUT", C + "current", CustomerRoutes::updateUser);
        s.route("POST", C + "sms", CustomerRoutes::sms);
        s.route("POST", C + "register", CustomerRoutes::register);
        s.route("POST", C + "login", CustomerRoutes::login);
        s.route("POST", C + "loginViaSms", CustomerRoutes::loginViaSms);
        s.route("POST", C + "resetPassword", CustomerRoutes::resetPassword);
        s.route("POST", C + "logout", CustomerRoutes::logout);
        s.route("GET", C + "checkToken", CustomerRoutes::checkToken);
        s.route("GET", C + "refreshToken", CustomerRoutes::refreshToken);
        s.route("POST", C + "bindTelephone", CustomerRoutes::bindTelephone);
        // The auth string carries no sign or sign_type field, which Alipay's SDK needs in a real
        // auth string, and target_id is a fresh random value on each call.
        s.route("GET", C + "alipay_auth_info", r -> obj("info", "apiname=com.alipay.account.auth&app_id=stand-in"
                + "&method=alipay.open.auth.sdk.code.get&scope=kuaijie&target_id=" + r.store.randomHex(8)));
        s.route("POST", C + "loginViaAlipay", CustomerRoutes::loginViaAlipay);
        s.route("POST", C + "bindAlipay", CustomerRoutes::bindAlipay);
        s.route("POST", C + "loginViaThirdParty", CustomerRoutes::loginViaThird);
        s.route("POST", C + "bindThirdParty", CustomerRoutes::bindThird);
        s.route("GET", C + "headImageUploadToken", r -> uploadToken(r, "head"));
        s.route("POST", "/sns/oauth2/access_token", CustomerRoutes::wechatToken);
        s.route("GET", "/sns/userinfo", CustomerRoutes::wechatUser);
        s.route("GET", "/user/get_user_info", CustomerRoutes::qqUser);
        s.route("POST", "/upload", CustomerRoutes::upload);
        s.route("GET", "/files/(.+)", CustomerRoutes::file);
    }

    private static Object updateUser(StubServer.Req r) {
        Store.User u = r.user();
        String name = r.str("username");
        if (name != null) {
            if (name.trim().isEmpty()) {
                throw error(422, 1010, "昵称不能为空");
            }
            u.username = name.trim();
        }
        String gender = r.str("gender");
        if (gender != null) {
            u.gender = r.num(0, "gender") == 1 ? "女" : "男";
        }
        String head = r.str("head_image");
        if (head != null) {
            if (!r.store.files.containsKey(head)) {
                throw error(422, 1010, "头像未上传");
            }
            u.head_image = head;
        }
        return r.store.userJson(u);
    }

    private static Object sms(StubServer.Req r) {
        String phone = r.str("telephone");
        Store.checkPhone(phone);
        int type = r.num(0, "type");
        Store.User u = r.store.userByPhone(phone);
        if ((type == 1 || type == 4) && u != null) {
            throw error(409, 1409, type == 1 ? "该手机号已注册" : "该手机号已被绑定");
        }
        if (type == 2 && u == null) {
            throw error(404, 1404, "该手机号未注册");
        }
        r.store.issueSms(phone);
        return new JsonObject();
    }

    private static void checkPasswords(StubServer.Req r) {
        String password = r.need("密码不能为空", "password");
        if (password.length() < 6) {
            throw error(422, 1010, "密码至少6位");
        }
        if (!password.equals(r.str("password_confirmation"))) {
            throw error(422, 1010, "两次输入的密码不一致");
        }
    }

    private static Object register(StubServer.Req r) {
        String phone = r.str("telephone");
        Store.checkPhone(phone);
        if (r.store.userByPhone(phone) != null) {
            throw error(409, 1409, "该手机号已注册");
        }
        checkPasswords(r);
        r.store.checkSms(phone, r.str("sms"));
        r.store.newUser(phone).password = r.str("password");
        return new JsonObject();
    }

    private static Object resetPassword(StubServer.Req r) {
        String phone = r.str("telephone");
        Store.checkPhone(phone);
        Store.User u = r.store.userByPhone(phone);
        if (u == null) {
            throw error(404, 1404, "该手机号未注册");
        }
        checkPasswords(r);
        r.store.checkSms(phone, r.str("sms"));
        u.password = r.str("password");
        return new JsonObject();
    }

    private static Object login(StubServer.Req r) {
        String phone = r.need("请输入手机号", "telephone");
        String password = r.need("请输入密码", "password");
        Store.User u = r.store.userByPhone(phone);
        if (u == null || !password.equals(u.password)) {
            throw error(422, 1012, "手机号或密码错误");
        }
        return obj("token", r.store.issueToken(u));
    }

    /** A phone seen for the first time becomes a new account. */
    private static Object loginViaSms(StubServer.Req r) {
        String phone = r.str("telephone");
        Store.checkPhone(phone);
        r.store.checkSms(phone, r.str("sms"));
        Store.User u = r.store.userByPhone(phone);
        return obj("token", r.store.issueToken(u != null ? u : r.store.newUser(phone)));
    }

    private static Object logout(StubServer.Req r) {
        r.store.auth(r.token, true);
        r.store.tokens.get(r.token).revoked = true;
        return new JsonObject();
    }

    private static Object checkToken(StubServer.Req r) {
        r.store.auth(r.token, true);
        return obj("token", r.store.tokens.get(r.token).expiresAt < r.store.now() ? "" : r.token);
    }

    private static Object refreshToken(StubServer.Req r) {
        // The old token is left as it is: requests that failed together may all refresh with it.
        return obj("token", r.store.issueToken(r.store.auth(r.token, true)));
    }

    private static Object bindTelephone(StubServer.Req r) {
        Store.User u = r.user();
        String phone = r.str("telephone");
        Store.checkPhone(phone);
        Store.User other = r.store.userByPhone(phone);
        if (other != null && other != u) {
            throw error(409, 1409, "该手机号已被绑定");
        }
        r.store.checkSms(phone, r.str("sms"));
        u.telephone = phone;
        return new JsonObject();
    }

    // ---- third parties ----

    private static Store.User byBinding(Store store, boolean wechat, String id) {
        for (Store.User u : store.users) {
            if (id.equals(wechat ? u.wechat : u.qq)) {
                return u;
            }
        }
        return null;
    }

    private static Store.User byAlipay(Store store, String id) {
        for (Store.User u : store.users) {
            if (id.equals(u.alipay)) {
                return u;
            }
        }
        return null;
    }

    private static String alipayId(StubServer.Req r) {
        r.need("支付宝授权失败", "auth_code", "authCode");
        return r.need("支付宝授权失败", "user_id", "userId");
    }

    private static Object loginViaAlipay(StubServer.Req r) {
        String id = alipayId(r);
        Store.User u = byAlipay(r.store, id);
        if (u == null) {
            u = r.store.newUser(null);
            u.alipay = id;
        }
        return obj("token", r.store.issueToken(u));
    }

    private static Object bindAlipay(StubServer.Req r) {
        Store.User u = r.user();
        String id = alipayId(r);
        Store.User other = byAlipay(r.store, id);
        if (other != null && other != u) {
            throw error(409, 1409, "该支付宝账号已绑定其他用户");
        }
        u.alipay = id;
        return new JsonObject();
    }

    /** WeChat (type 4) binds by unionid (uid) when sent, else by open_id; other types are QQ. */
    private static String thirdId(StubServer.Req r) {
        String uid = r.str("uid");
        return uid != null && !uid.isEmpty() ? uid : r.need("第三方授权失败", "open_id", "openid");
    }

    private static Object loginViaThird(StubServer.Req r) {
        boolean wechat = r.num(4, "type") == 4;
        String id = thirdId(r);
        Store.User u = byBinding(r.store, wechat, id);
        if (u == null) {
            u = r.store.newUser(null);
            if (wechat) {
                u.wechat = id;
            } else {
                u.qq = id;
            }
            String name = r.str("username");
            if (name != null && !name.isEmpty()) {
                u.username = name;
            }
            String head = r.str("head");
            u.head_image = head == null ? "" : head;
            String g = r.str("gender");
            u.gender = "2".equals(g) || "女".equals(g) ? "女" : "男";
        }
        return obj("token", r.store.issueToken(u));
    }

    private static Object bindThird(StubServer.Req r) {
        Store.User u = r.user();
        boolean wechat = r.num(4, "type") == 4;
        String id = thirdId(r);
        Store.User other = byBinding(r.store, wechat, id);
        if (other != null && other != u) {
            throw error(409, 1409, "该账号已绑定其他用户");
        }
        if (wechat) {
            u.wechat = id;
        } else {
            u.qq = id;
        }
        return new JsonObject();
    }

    private static Object wechatToken(StubServer.Req r) {
        String code = r.need("invalid code", "code");
        // The openid is derived from the code, so each new code gives a new openid and a new
        // unionid; WeChat instead gives one user the same openid for an app on every sign-in, so a
        // second WeChat login here can land on a different account.
        String openid = "o" + hash(code).substring(0, 27);
        String token = r.store.randomHex(16);
        r.store.wechatTokens.put(token, openid);
        return obj("access_token", token, "expires_in", 7200, "refresh_token", r.store.randomHex(16),
                "openid", openid, "scope", "snsapi_userinfo", "unionid", "u" + hash(openid).substring(0, 27));
    }

    private static Object wechatUser(StubServer.Req r) {
        String openid = r.store.wechatTokens.get(r.str("access_token"));
        if (openid == null || !openid.equals(r.str("openid"))) {
            throw error(401, 40001, "invalid access_token");
        }
        // Apart from a nickname cut from the openid, the profile is fixed (sex 1, Zhejiang, an
        // empty headimgurl), where WeChat returns the signed-in user's own profile.
        return obj("openid", openid, "nickname", "微信用户" + openid.substring(1, 5), "sex", 1,
                "province", "Zhejiang", "city", "Hangzhou", "country", "CN", "headimgurl", "",
                "unionid", "u" + hash(openid).substring(0, 27));
    }

    private static Object qqUser(StubServer.Req r) {
        String openid = r.need("openid missing", "openid");
        // The access_token is only checked to be present and is never matched to the openid, while
        // QQ refuses a token it did not issue; ret is always 0 and the nickname comes from a hash
        // of the openid.
        r.need("access_token missing", "access_token");
        return obj("ret", 0, "msg", "", "nickname", "QQ用户" + hash(openid).substring(0, 4),
                "gender", "男", "figureurl_qq_1", "", "figureurl_qq_2", "");
    }

    // ---- uploads (Qiniu stand-in) ----

    /** An upload token that remembers its purpose ("head" or "repair") and its user. */
    static Object uploadToken(StubServer.Req r, String purpose) {
        Store.Upload up = new Store.Upload();
        up.purpose = purpose;
        up.user = r.user();
        String token = "up-" + r.store.randomHex(16);
        r.store.uploadTokens.put(token, up);
        return obj("token", token);
    }

    /**
     * Stores the posted bytes under a new key. The avatar's caller (SettingActivity) reads the key
     * from a JSON text in "error"; the repair photos' caller (RepairPresenter) reads "key".
     */
    private static Object upload(StubServer.Req r) {
        Store.Upload tokenInfo = r.store.uploadTokens.get(r.str("token"));
        if (tokenInfo == null) {
            throw error(401, 401, "invalid upload token");
        }
        if (r.raw.length == 0) {
            throw error(400, 400, "empty file");
        }
        Store.Upload file = new Store.Upload();
        file.purpose = tokenInfo.purpose;
        file.user = tokenInfo.user;
        file.type = r.contentType == null || r.contentType.contains("octet") ? "image/jpeg" : r.contentType;
        file.bytes = r.raw;
        String key = tokenInfo.purpose + "/" + r.store.randomHex(12);
        r.store.files.put(key, file);
        // Qiniu answers an upload with key and hash in the body, and its hash is its own etag of
        // the file; here the hash is the SHA-1 hex of the bytes, and a "head" upload's answer is
        // instead a JSON text under "error".
        JsonObject answer = obj("key", key, "hash", hash(r.raw));
        return "head".equals(tokenInfo.purpose) ? obj("error", answer.toString()) : answer;
    }

    private static Object file(StubServer.Req r) {
        Store.Upload f = r.store.files.get(r.path(1));
        if (f == null) {
            throw error(404, 1404, "文件不存在");
        }
        return new StubServer.Raw(f.type, f.bytes);
    }

    static String hash(String s) {
        return hash(s.getBytes(StandardCharsets.UTF_8));
    }

    static String hash(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(bytes)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
