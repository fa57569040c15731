/*
 * Drives the repair list screen and the repair detail screen against a local HTTP server on port
 * 18080, and uses the logged-in user's token both for the screens and for direct API calls. The
 * static helpers http, newest and fileRepair file repairs and read counts over the API. A test can
 * therefore change server state behind a screen, pull the list to refresh it, and wait for the
 * screen text to catch up. shows builds a condition over all visible texts that waitUntil polls,
 * because answers arrive asynchronously. A detail screen needs a filed repair first, since open
 * passes that repair's id as the "repair_id" extra.
 */
package com.weldeRen.app.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weldeRen.app.R;
import com.weldeRen.app.support.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;

/** Jobs 30 and 31: my repairs (FeedbackActivity) and a repair's detail (FeedbackDetailActivity). */
public class FeedbackActivityTest extends AppTest {

    /**
     * Copies the stream one byte at a time until read returns -1, so the whole response body ends
     * up in memory. An empty body gives an empty array.
     */
    static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int b; (b = in.read()) != -1; ) {
            out.write(b);
        }
        return out.toByteArray();
    }

    /** A request to the stand-in server with the user's token; its JSON answer. */
    static JsonObject http(String method, String path, String token, String body) throws Exception {
        // Every path is resolved under the v1 API root. The token goes into the Authorization
        // header as it is, with no scheme prefix.
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:18080/api/v1/" + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", token);
        // A null body sends no payload, so GET requests carry no Content-Type and keep output
        // disabled.
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(body.getBytes("UTF-8"));
        }
        // getInputStream throws for an error status, so a refused request fails the test here
        // instead of returning JSON. The body must parse as a JSON object; an array fails the
        // cast.
        return new JsonParser().parse(new String(read(c.getInputStream()), "UTF-8")).getAsJsonObject();
    }

    /** The id of the user's newest repair. */
    static int newest(String token) throws Exception {
        // Takes the first element of "data" as the newest repair. An empty array makes get(0)
        // throw.
        return http("GET", "repair/feedbacks", token, null).getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsInt();
    }

    /** Files a repair (reason 1) for the user; returns its id. */
    static int fileRepair(String token, String remark) throws Exception {
        // remark is pasted into the JSON unescaped, so it must not contain quotes or backslashes.
        // Filing and reading the newest id are two separate requests, so the id is right only if
        // nothing else files for this user in between.
        http("POST", "repair/feedback", token, "{\"reasons\":[1],\"remark\":\"" + remark + "\"}");
        return newest(token);
    }

    /**
     * True only when every given text appears somewhere among the screen's texts. Order and
     * repetition are ignored.
     */
    static Callable<Boolean> shows(Activity screen, String... texts) {
        return () -> texts(screen).containsAll(Arrays.asList(texts));
    }

    /** A finger pulls the list down by 200 px. */
    private static void pull(View layout) {
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // Traced: the events fall at 0, 20, 40 and 60 ms, at x = 100 and y = 5, 105, 205 and
            // 205. The finger travels down 200 px, and Math.min makes the UP land where the last
            // MOVE ended.
            layout.dispatchTouchEvent(MotionEvent.obtain(0, i * 20, actions[i], 100, Math.min(i, 2) * 100 + 5, 0));
        }
    }

    @Test
    public void listsRefreshesMarksReadAndOpensOne() throws Exception {
        String token = loggedIn("13700000301");
        fileRepair(token, "插座不通电");
        FeedbackActivity screen = start(FeedbackActivity.class);
        // Before anything is opened, the first repair shows its 处理中 status together with the
        // unread label.
        waitUntil(shows(screen, "插座不通电", "未读", "处理中"));

        int newer = fileRepair(token, "扫码没反应");
        // The list does not reload by itself after the second filing; only this pull makes it ask
        // the server again.
        pull(screen.findViewById(R.id.refreshLayout));
        waitUntil(shows(screen, "扫码没反应", "插座不通电"));
        // Both repairs are still unopened, so the unread label must appear exactly twice.
        assertEquals(2, Collections.frequency(texts(screen), "未读"));

        ListView list = (ListView) screen.findViewById(R.id.lv_myrepairs);
        // Row 0 must be the newest repair, which the extra check below confirms against newer.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent next = waitForNext(screen, FeedbackDetailActivity.class);
        assertEquals(newer, next.getIntExtra("repair_id", 0));

        // Opening it marks it read; the list shows that on the next refresh.
        waitUntil(() -> http("GET", "repair/unreadFeedbackCount", token, null).get("count").getAsInt() == 1);
        // The server count is polled down to 1 first, so this refresh is sure to see the read
        // state.
        pull(screen.findViewById(R.id.refreshLayout));
        waitUntil(() -> Collections.frequency(texts(screen), "未读") == 1);
    }

    private static FeedbackDetailActivity open(int repairId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedbackDetailActivity.class);
        return start(intent.putExtra("repair_id", repairId), FeedbackDetailActivity.class);
    }

    private static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void showsTheTalkTakesACommentAndCloses() throws Exception {
        // The screen must show the remark, the text for reason 1, the server's first reply and the
        // confirm button.
        FeedbackDetailActivity screen = open(fileRepair(loggedIn("13700000311"), "插座不通电"));
        waitUntil(shows(screen, "插座不通电", "插座无法通电", "您好，我们已收到您的报修，维修人员会尽快处理。", "确认解决"));

        EditText input = (EditText) screen.findViewById(R.id.ed_commet);
        input.setText("还是不通电");
        screen.findViewById(R.id.tv_send).performClick();
        // Checked right after the click, without waiting for the server: the input is cleared at
        // once.
        assertEquals("", input.getText().toString());
        waitUntil(shows(screen, "还是不通电"));

        // Confirming closes the repair. The status then reads 已解决, and the send row is hidden, so
        // no further comments can be typed.
        screen.findViewById(R.id.btn_commit).performClick();
        waitUntil(shows(screen, "已解决"));
        waitForToast("反馈问题已关闭");
        assertEquals(View.GONE, screen.findViewById(R.id.ll_send).getVisibility());
    }

    @Test
    public void emptyCommentIsNotSentAndAnotherUsersRepairIsRefused() throws Exception {
        // The next loggedIn switches the current user, so "others" is a repair that belongs to a
        // different account when it is opened below.
        int others = fileRepair(loggedIn("13700000312"), "别人的报修");
        FeedbackDetailActivity screen = open(fileRepair(loggedIn("13700000313"), "我的报修"));
        waitUntil(shows(screen, "我的报修"));
        // Sending with an empty input raises the prompt toast.
        screen.findViewById(R.id.tv_send).performClick();
        waitForToast(screen.getString(R.string.text_input_comment_content));

        // Opening a repair owned by someone else ends in the server's refusal text as a toast.
        open(others);
        waitForToast("反馈不存在");
    }
}
