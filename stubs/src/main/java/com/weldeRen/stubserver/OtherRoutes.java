package com.weldeRen.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static com.weldeRen.stubserver.StubServer.error;
import static com.weldeRen.stubserver.StubServer.obj;

/**
 * Stand-in backend, part 4: repairs and feedback with their talk (FeedBackService), user guides
 * and the newest app version (OtherService), and the package the update downloads.
 */
class OtherRoutes {

    private static final String R = "/api/v1/repair/";

    static void register(StubServer s) {
        s.route("GET", R + "reasons", OtherRoutes::reasons);
        s.route("GET", R + "imageUploadToken", r -> CustomerRoutes.uploadToken(r, "repair"));
        s.route("POST", R + "feedback", OtherRoutes::apply);
        s.route("GET", R + "feedbacks", OtherRoutes::list);
        s.route("GET", R + "feedbacks/(\\d+)", r -> obj("repairFeedback", detail(r, repair(r))));
        s.route("POST", R + "feedbacks/(\\d+)/comment", OtherRoutes::comment);
        s.route("POST", R + "feedbacks/(\\d+)/read", r -> {
            repair(r).unread = false;
            return new JsonObject();
        });
        s.route("POST", R + "feedbacks/(\\d+)/close", OtherRoutes::close);
        s.route("GET", R + "feedbackCount", r -> obj("count", count(r, false)));
        s.route("GET", R + "unreadFeedbackCount", r -> obj("count", count(r, true)));
        s.route("POST", "/api/v1/feedback", OtherRoutes::feedback);
        s.route("GET", "/api/v1/userGuides", r -> obj("user_guides", r.store.seed.user_guides));
        s.route("GET", "/api/v1/androidVersion", r -> obj("version", r.store.seed.settings.version));
        s.route("GET", "/download/app.apk", r -> new StubServer.Raw("application/vnd.android.package-archive",
                apk(r.store.seed.settings.version)));
    }

    private static Object reasons(StubServer.Req r) {
        r.user();
        return obj("reasons", r.store.seed.repair_reasons);
    }

    /** A new repair gets the service's first answer at once, unread until the user opens it. */
    private static Object apply(StubServer.Req r) {
        Store.User u = r.user();
        Store.Repair rep = new Store.Repair();
        JsonElement reasons = r.body.get("reasons");
        if (reasons != null && reasons.isJsonArray()) {
            for (JsonElement e : reasons.getAsJsonArray()) {
                for (Store.Reason reason : r.store.seed.repair_reasons) {
                    if (reason.id == e.getAsInt()) {
                        rep.reasons.add(reason);
                    }
                }
            }
        }
        if (rep.reasons.isEmpty()) {
            throw error(422, 1010, "请选择报修原因");
        }
        rep.remark = r.need("请输入反馈内容", "remark");
        String phone = r.str("telephone");
        if (phone != null && !phone.isEmpty()) {
            Store.checkPhone(phone);
        }
        rep.telephone = phone;
        JsonElement pics = r.body.get("pics");
        if (pics != null && pics.isJsonArray()) {
            for (JsonElement e : pics.getAsJsonArray()) {
                Store.Upload f = r.store.files.get(e.getAsString());
                if (f == null || !"repair".equals(f.purpose)) {
                    throw error(422, 1010, "图片未上传: " + e.getAsString());
                }
                rep.pics.add(e.getAsString());
            }
        }
        rep.id = r.store.nextId();
        rep.user = u;
        rep.created = r.store.now();
        r.store.repairs.add(rep);
        addComment(r.store, rep, null, r.store.seed.settings.repair_answer);
        rep.unread = true;
        return new JsonObject();
    }

    private static void addComment(Store store, Store.Repair rep, Store.User customer, String content) {
        Store.Comment c = new Store.Comment();
        c.id = store.nextId();
        c.customer = customer;
        c.content = content;
        c.time = store.now();
        rep.comments.add(c);
        rep.updated = c.time;
    }

    private static Store.Repair repair(StubServer.Req r) {
        Store.User u = r.user();
        for (Store.Repair rep : r.store.repairs) {
            if (rep.user == u && String.valueOf(rep.id).equals(r.path(1))) {
                return rep;
            }
        }
        throw error(404, 1404, "反馈不存在");
    }

    private static Object list(StubServer.Req r) {
        Store.User u = r.user();
        JsonArray data = new JsonArray();
        for (int i = r.store.repairs.size() - 1; i >= 0; i--) {
            Store.Repair rep = r.store.repairs.get(i);
            if (rep.user == u) {
                JsonObject o = obj("id", rep.id, "remark", rep.remark, "status", rep.status,
                        "status_text", rep.status == 2 ? "已解决" : "处理中", "is_read", rep.unread ? 0 : 1,
                        "created_at", r.store.date(rep.created), "updated_at", r.store.date(rep.updated));
                data.add(o);
            }
        }
        return obj("data", data);
    }

    private static JsonObject detail(StubServer.Req r, Store.Repair rep) {
        JsonArray images = new JsonArray();
        for (String key : rep.pics) {
            images.add(obj("key", key, "url", r.store.fileUrl(key)));
        }
        JsonArray reasons = new JsonArray();
        for (Store.Reason reason : rep.reasons) {
            reasons.add(obj("id", reason.id, "reason", reason));
        }
        JsonArray comments = new JsonArray();
        for (Store.Comment c : rep.comments) {
            JsonObject o = obj("id", c.id, "content", c.content, "created_at", r.store.date(c.time),
                    "updated_at", r.store.date(c.time));
            if (c.customer != null) {
                JsonObject user = r.store.userJson(c.customer);
                o.add("customer", obj("id", c.customer.id, "username", c.customer.username,
                        "head_image", user.get("head_image")));
            } else {
                o.add("sys_user", obj("id", 1, "name", "客服"));
            }
            comments.add(o);
        }
        return obj("id", rep.id, "remark", rep.remark, "telephone", rep.telephone == null ? "" : rep.telephone,
                "status", rep.status, "created_at", r.store.date(rep.created),
                "updated_at", r.store.date(rep.updated), "images", images, "reasons", reasons, "comments", comments);
    }

    private static Object comment(StubServer.Req r) {
        Store.Repair rep = repair(r);
        if (rep.status == 2) {
            throw error(409, 1409, "该反馈已关闭");
        }
        addComment(r.store, rep, rep.user, r.need("请输入评论内容", "content"));
        return new JsonObject();
    }

    private static Object close(StubServer.Req r) {
        Store.Repair rep = repair(r);
        rep.status = 2;
        rep.updated = r.store.now();
        return new JsonObject();
    }

    private static int count(StubServer.Req r, boolean unreadOnly) {
        Store.User u = r.user();
        int n = 0;
        for (Store.Repair rep : r.store.repairs) {
            if (rep.user == u && (!unreadOnly || rep.unread)) {
                n++;
            }
        }
        return n;
    }

    private static Object feedback(StubServer.Req r) {
        r.store.feedbacks.add(r.body);
        return new JsonObject();
    }

    /** A small package (a zip) for the update download, made in memory. */
    private static byte[] apk(Store.Version v) {
        try {
            // An Android package needs at least an AndroidManifest.xml and a signature, and this
            // zip holds only version.txt, so the download completes but Android's package
            // installer cannot install it.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(bytes);
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(("stand-in package " + v.version_name + " (" + v.version_code + ")\n")
                    .getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.close();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
