/*
 * Exercises the charging screens both through their UI under Robolectric and through direct HTTP
 * calls to the server. The helper call() sends a request with the token and parses the JSON reply,
 * asserting a 200. startCharge and stopCharge use it to take sockets into and out of use. Tests
 * that start a charge stop it again, leaving the socket free. Tests that need a user log in with a
 * phone number of their own, and the server's clock is advanced to make minutes and fees grow.
 */
package com.weldeRen.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weldeRen.app.R;
import com.weldeRen.app.base.BaseApplication;
import com.weldeRen.app.support.AppTest;
import com.weldeRen.app.utils.SharedPerferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;

/** Jobs 16 to 20: scan or type a socket, start, follow and stop a charge, the finished order, lists. */
public class ChargeTest extends AppTest {

    /**
     * The Robolectric application context, used to build intents and reach system services.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void scanSocketChooseTimeAndStart() {
        String token = loggedIn("13700001601");
        ScanActivity scan = start(new Intent(app, ScanActivity.class).putExtra("type", 1), ScanActivity.class);
        // What the QR library hands over when it decodes a socket's code.
        scan.onScanQRCodeSuccess("http://localhost:18080/qr?a=1&b=10030001");
        Intent next = nextStarted(scan);
        // The app has to pick 10030001 out of the query even with a=1 ahead of it.
        assertEquals("10030001", next.getStringExtra("socketId"));
        // The scan screen closes itself once it has handed the socket on.
        assertTrue(scan.isFinishing());

        final ScanResultActivity result = start(next, ScanResultActivity.class);
        final GridView grid = (GridView) result.findViewById(R.id.gv_timeOption);
        // Waits for the station name, five options in the adapter and five laid-out cells; without
        // the cells, getChildAt(2) below would find nothing.
        waitUntil(() -> texts(result).contains("湖滨银泰充电站") && grid.getAdapter().getCount() == 5 && grid.getChildCount() == 5);
        assertTrue(texts(result).contains("10030001"));
        assertTrue(((TextView) result.findViewById(R.id.tv_toll)).getText().toString().contains("0.7 /元每小时"));
        // Cell 2 is the third option, which reads 2小时 and is later checked on the server as 120
        // minutes.
        assertEquals("2小时", ((TextView) grid.getChildAt(2).findViewById(R.id.tv_option)).getText().toString());
        grid.getChildAt(2).findViewById(R.id.rl_container).performClick();
        result.findViewById(R.id.btn_success_commit).performClick();

        Intent success = waitForNext(result, SuccessActivity.class);
        // The app's static operateOrderId names the order it just started; the server's copy is
        // read back to check the chosen minutes and status.
        JsonObject order = call("GET", "api/v1/consumeOrder/" + BaseApplication.operateOrderId, token, null)
                .getAsJsonObject("order");
        assertEquals(120, order.get("minutes").getAsInt());
        assertEquals(2, order.get("status").getAsInt());
        // Stopped through the server directly, so the socket is free again.
        stopCharge(token, "10030001");

        SuccessActivity done = start(success, SuccessActivity.class);
        assertTrue(texts(done).contains("恭喜你充电成功~"));
        done.findViewById(R.id.btn_back_main).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(done).getComponent().getClassName());
    }

    /** Codes whose query has no value still open the result screen, with an empty id. */
    @Test
    public void scannedCodesWithoutAValue() {
        // Three codes whose query has no value: nothing after the ?, an empty id, and an empty
        // last parameter.
        for (String code : new String[]{"http://localhost:18080/qr?", "http://localhost:18080/qr?id=",
                "http://localhost:18080/qr?a=1&b="}) {
            ScanActivity scan = start(new Intent(app, ScanActivity.class).putExtra("type", 1), ScanActivity.class);
            scan.onScanQRCodeSuccess(code);
            Intent next = nextStarted(scan);
            assertEquals(ScanResultActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("", next.getStringExtra("socketId"));
        }
    }

    @Test
    public void typeSocketNumber() {
        loggedIn("13700001602");
        ScanActivity scan = start(new Intent(app, ScanActivity.class).putExtra("type", 1), ScanActivity.class);
        scan.findViewById(R.id.rl_inputnumber).performClick();
        Intent next = nextStarted(scan);
        assertEquals(5, next.getIntExtra("type", 0));

        ModifyActivity modify = start(next, ModifyActivity.class);
        // The empty field is refused with a toast before any number is typed.
        modify.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入插座编号", ShadowToast.getTextOfLatestToast());
        ((EditText) modify.findViewById(R.id.ed_motify)).setText("10050001");
        modify.findViewById(R.id.btn_commit).performClick();
        final ScanResultActivity result = start(nextStarted(modify), ScanResultActivity.class);
        waitUntil(() -> texts(result).contains("浙大玉泉校区充电站"));
        assertTrue(texts(result).contains("10050001"));
    }

    @Test
    public void refusedSocketsShowTheReason() {
        String other = loggedIn("13700001603");
        // A second user takes socket 10050002 through the API, so it is busy when the next user
        // opens it.
        call("POST", "api/v1/onenet/charge", other, "{\"socket_id\":\"10050002\",\"type\":2,\"charging_time_option_id\":0}");
        // The app now acts as a user other than the one holding 10050002.
        loggedIn("13700001604");

        ScanResultActivity unknown = open("999");
        waitUntil(() -> texts(unknown).contains("插座不存在，请核对插座编号"));
        // A socket the server doesn't know hides the whole start section rather than offering a
        // button.
        assertEquals(View.GONE, unknown.findViewById(R.id.ll_success).getVisibility());

        ScanResultActivity busy = open("10050002");
        waitUntil(() -> texts(busy).contains("10050002"));
        busy.findViewById(R.id.btn_success_commit).performClick();
        waitUntil(() -> texts(busy).contains("该插座正在使用中"));

        // A zero balance must turn the start of 10050003 into the top-up message.
        server.setBalance("13700001604", 0);
        ScanResultActivity poor = open("10050003");
        waitUntil(() -> texts(poor).contains("10050003"));
        poor.findViewById(R.id.btn_success_commit).performClick();
        waitUntil(() -> texts(poor).contains("余额不足，请先充值"));
        stopCharge(other, "10050002");
    }

    @Test
    public void expiredTokenOnStartIsRenewedAndSent() {
        String token = loggedIn("13700001605");
        final ScanResultActivity result = open("10040001");
        final GridView grid = (GridView) result.findViewById(R.id.gv_timeOption);
        waitUntil(() -> texts(result).contains("10040001") && grid.getAdapter().getCount() == 5 && grid.getChildCount() > 2);
        // The token is expired only after the screen has loaded, so the start request is the first
        // to meet it. The app must renew the token and resend the start to reach SuccessActivity.
        server.expireToken(token);
        result.findViewById(R.id.btn_success_commit).performClick();
        waitForNext(result, SuccessActivity.class);
        // The renewed token is read back from the app's stored preferences, since the first one no
        // longer works.
        stopCharge(SharedPerferencesUtils.getToken(app), "10040001");
    }

    @Test
    public void chargingRefreshesAndStops() {
        String token = loggedIn("13700001701");
        // The charge is started over HTTP, so the screen opens on an order already running at time
        // 0 and money 0.0.
        int id = startCharge(token, "10010001");
        // The controller is kept so that the lifecycle can be driven later, when the screen goes
        // off and on.
        ActivityController<ChargingActivity> c = Robolectric.buildActivity(ChargingActivity.class, new Intent(app, ChargingActivity.class)
                .putExtra("orderId", String.valueOf(id)).putExtra("socketId", "10010001")).setup();
        final ChargingActivity charging = c.get();
        final TextView time = (TextView) charging.findViewById(R.id.tv_time);
        final TextView money = (TextView) charging.findViewById(R.id.tv_money);
        waitUntil(() -> "0".equals(time.getText().toString()) && "0.0".equals(money.getText().toString()));

        // Each minute the screen asks for the order again.
        server.advanceClock(5);
        // Five server minutes plus sixty seconds of main-looper time fire the screen's minute
        // refresh, which must then show 5 and 0.04.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        waitUntil(() -> "5".equals(time.getText().toString()) && "0.04".equals(money.getText().toString()));
        // One more minute brings money to 0.05, the amount the stop below must charge.
        server.advanceClock(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        waitUntil(() -> "6".equals(time.getText().toString()) && "0.05".equals(money.getText().toString()));

        // The device reports this screen on top of the app's task.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, ChargingActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        charging.findViewById(R.id.btn_commit).performClick();
        Dialog sure = ShadowDialog.getLatestDialog();
        assertTrue(sure.isShowing());
        // Stop first opens a confirm dialog; its commit button sends the stop request.
        sure.findViewById(R.id.btn_dialog_commit).performClick();
        // The screen goes off and on while the stop waits for its confirmation.
        waitUntil(() -> ShadowDialog.getLatestDialog() != sure && ShadowDialog.getLatestDialog().isShowing());
        // The full cycle from pause back to resume runs while the stop waits, and the result must
        // still lead to ChargeFinishActivity.
        c.pause().stop().restart().start().resume();
        Intent finish = waitForNext(charging, ChargeFinishActivity.class);
        assertEquals(id, finish.getIntExtra("loopmsg_orderId", 0));
        assertEquals(3, finish.getIntExtra("loopmsg_type", 0));
        assertEquals("已停止充电，本次消费0.05元", finish.getStringExtra("content"));
        // 0.05 spent must leave 19.95; the delta of 0.001 allows for the balance coming back as a
        // double.
        assertEquals(19.95, call("GET", "api/v1/customers/current", token, null).get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void finishedOrderShowsTotalsAndGoesHome() {
        String token = loggedIn("13700001801");
        int id = startCharge(token, "10010002");
        // Thirty server minutes give the 30 and 0.4 that the finish screen must show.
        server.advanceClock(30);
        stopCharge(token, "10010002");
        final ChargeFinishActivity finish = start(new Intent(app, ChargeFinishActivity.class)
                .putExtra("loopmsg_orderId", id).putExtra("loopmsg_type", 3)
                .putExtra("content", "已停止充电，本次消费0.4元").putExtra("ispush", false), ChargeFinishActivity.class);
        waitUntil(() -> texts(finish).contains("0.4"));
        assertTrue(texts(finish).contains("30"));
        assertTrue(texts(finish).contains("完成!"));
        assertTrue(texts(finish).contains("已停止充电，本次消费0.4元"));
        finish.findViewById(R.id.btn_commit).performClick();
        Intent home = nextStarted(finish);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Leaving for home also finishes this screen.
        assertTrue(finish.isFinishing());
    }

    @Test
    public void currentChargesListRefreshAndOpen() {
        String token = loggedIn("13700001901");
        int first = startCharge(token, "10020001");
        // Two charges give two rows; the second is then stopped to check that a pull-to-refresh
        // drops its row.
        startCharge(token, "10020002");
        final ChargingListActivity list = start(ChargingListActivity.class);
        waitUntil(() -> texts(list).contains("插座：10020001") && texts(list).contains("插座：10020002"));

        stopCharge(token, "10020002");
        pull(list.findViewById(R.id.refresh_charinglist));
        waitUntil(() -> !texts(list).contains("插座：10020002"));
        assertTrue(texts(list).contains("插座：10020001"));

        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_charging_list);
        rows.getChildAt(0).performClick();
        Intent open = nextStarted(list);
        assertEquals(ChargingActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(String.valueOf(first), open.getStringExtra("orderId"));
        assertEquals("10020001", open.getStringExtra("socketId"));
        stopCharge(token, "10020001");
    }

    @Test
    public void chargeRecordsEmptyThenListed() {
        String token = loggedIn("13700002001");
        final OrderRecordActivity records = start(OrderRecordActivity.class);
        final View empty = records.findViewById(R.id.ll_no_list);
        // A new user has no orders, so the empty view shows first.
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);

        int id = startCharge(token, "10030002");
        server.advanceClock(10);
        stopCharge(token, "10030002");
        // The pull re-queries the list; afterwards the new order must be listed and the empty view
        // gone.
        pull(records.findViewById(R.id.refreshLayout));
        waitUntil(() -> texts(records).contains("插座：10030002"));
        assertEquals(View.GONE, empty.getVisibility());

        RecyclerView rows = (RecyclerView) records.findViewById(R.id.rv_charge_record);
        rows.getChildAt(0).performClick();
        Intent open = nextStarted(records);
        assertEquals(String.valueOf(id), open.getStringExtra("orderId"));
        assertEquals("10030002", open.getStringExtra("socketId"));
    }

    // ---- helpers ----

    private ScanResultActivity open(String socketId) {
        // Opens the result screen for a socket id directly, without going through ScanActivity.
        return start(new Intent(app, ScanResultActivity.class).putExtra("socketId", socketId), ScanResultActivity.class);
    }

    /** A finger pulling the list down from its top. */
    private static void pull(View layout) {
        // All three events share one down time; the finger moves 390 pixels down from near the top
        // and lifts there, which makes a pull gesture.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    private static int startCharge(String token, String socketId) {
        // Type 2 and time option 0 are fixed; the reply's consume_order_id is the order id the
        // tests check later.
        return call("POST", "api/v1/onenet/charge", token,
                "{\"socket_id\":\"" + socketId + "\",\"type\":2,\"charging_time_option_id\":0}")
                .get("consume_order_id").getAsInt();
    }

    private static void stopCharge(String token, String socketId) {
        // A non-200 reply fails the test inside call, so a socket that cannot be stopped shows up
        // here.
        call("POST", "api/v1/onenet/stopCharge", token, "{\"socket_id\":\"" + socketId + "\"}");
    }

    /** A request to the stand-in server, as the app's client sends it; the answer must be 200. */
    private static JsonObject call(String method, String path, String token, String body) {
        try {
            // Host and port match the scanned codes, so these calls and the app reach the same
            // server.
            HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:18080/" + path).openConnection();
            c.setRequestMethod(method);
            // The token goes in as the whole Authorization value, with no scheme before it.
            c.setRequestProperty("Authorization", token);
            // GET calls pass null and send no body.
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                OutputStream out = c.getOutputStream();
                out.write(body.getBytes(StandardCharsets.UTF_8));
                out.close();
            }
            // Checking the code first turns an error status into a clear assertion instead of an
            // IOException from getInputStream.
            assertEquals(200, c.getResponseCode());
            return new JsonParser().parse(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            // I/O failures become unchecked, so test methods need not declare them.
            throw new RuntimeException(e);
        }
    }
}
