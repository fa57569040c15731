package com.weldeRen.app.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weldeRen.app.R;
import com.weldeRen.app.support.AppTest;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.concurrent.Callable;

public class FeedbackActivityTest extends AppTest {

    /** Sends a request to the stand-in server as the app would; returns the JSON answer. */
    static JsonObject http(String method, String path, String token, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:18080/" + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", token);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(body.getBytes("UTF-8"));
        }
        assertEquals(200, c.getResponseCode());
        InputStream in = c.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return new JsonParser().parse(out.toString("UTF-8")).getAsJsonObject();
    }

    /** Files a repair (reason 1) for the user; returns its id. */
    static int fileRepair(String token, String remark) throws Exception {
        http("POST", "api/v1/repair/feedback", token, "{\"reasons\":[1],\"remark\":\"" + remark + "\"}");
        return http("GET", "api/v1/repair/feedbacks", token, null).getAsJsonArray("data")
                .get(0).getAsJsonObject().get("id").getAsInt();
    }

    static Callable<Boolean> shows(final android.app.Activity screen, final String... texts) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(screen).containsAll(java.util.Arrays.asList(texts));
            }
        };
    }

    /** A finger pulls the list down by 200 px. */
    private static void pull(View layout) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {5, 105, 205, 205};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], x, ys[i], 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    @Test
    public void listsRefreshesMarksReadAndOpensOne() throws Exception {
        final String token = loggedIn("13700000301");
        fileRepair(token, "插座不通电");
        final FeedbackActivity screen = start(FeedbackActivity.class);
        waitUntil(shows(screen, "插座不通电", "未读", "处理中"));

        int newer = fileRepair(token, "扫码没反应");
        pull(screen.findViewById(R.id.refreshLayout));
        waitUntil(shows(screen, "扫码没反应", "插座不通电"));
        assertEquals(2, Collections.frequency(texts(screen), "未读"));

        ListView list = (ListView) screen.findViewById(R.id.lv_myrepairs);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent next = waitForNext(screen, FeedbackDetailActivity.class);
        assertEquals(newer, next.getIntExtra("repair_id", 0));

        // Opening it marks it read; the list shows that after the next refresh.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return http("GET", "api/v1/repair/unreadFeedbackCount", token, null).get("count").getAsInt() == 1;
            }
        });
        pull(screen.findViewById(R.id.refreshLayout));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Collections.frequency(texts(screen), "未读") == 1;
            }
        });
    }

    @Test
    public void expiredTokenIsRefreshedAndTheListLoads() throws Exception {
        String token = loggedIn("13700000302");
        fileRepair(token, "充电中途断电了");
        server.expireToken(token);
        FeedbackActivity screen = start(FeedbackActivity.class);
        waitUntil(shows(screen, "充电中途断电了"));
    }
}
