/*
 * Feeds the app push messages as broadcasts carrying JPush's action and extras, and checks what
 * the receiver does with each. A finished-charge push notifies and opens the finish screen. A push
 * for another order, or one with no extra, is dropped. A socket-opened push moves the scan screen
 * on, and a repair reply refreshes the home screen's red dot. The static
 * BaseApplication.operateOrderId is cleared before each test, since some tests set it.
 */
package com.weldeRen.app.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.weldeRen.app.R;
import com.weldeRen.app.activity.ChargeFinishActivity;
import com.weldeRen.app.activity.MainActivity;
import com.weldeRen.app.activity.MainActivityTest;
import com.weldeRen.app.activity.ScanResultActivity;
import com.weldeRen.app.activity.SuccessActivity;
import com.weldeRen.app.base.BaseApplication;
import com.weldeRen.app.net.entity.bean.PushMessage;
import com.weldeRen.app.support.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.jpush.android.api.JPushInterface;

public class PushReceiverTest extends AppTest {

    @Before
    public void freshApp() {
        // The home screen's waves animate forever; frames then run only as the test moves the clock.
        ShadowChoreographer.setPaused(true);
        // A fresh app process holds no order it is opening.
        BaseApplication.operateOrderId = null;
    }

    /** Sends a custom message as the push service does; it is handled a moment later. */
    private static void push(String message, String extra) {
        Intent intent = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
        intent.putExtra(JPushInterface.EXTRA_MESSAGE, message);
        intent.putExtra(JPushInterface.EXTRA_EXTRA, extra);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
    }

    private static ShadowNotificationManager notifications() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private static Callable<Boolean> notified() {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return notifications().size() > 0;
            }
        };
    }

    @Test
    public void chargeFinishedPushNotifiesAndOpensFinishScreen() {
        // The extra is the JSON the receiver reads: order_id 77 and type 2, the finished-charge
        // case here.
        push("充电已完成", "{\"order_id\":77,\"type\":2}");
        // The finish screen is looked for among the screens the application started, since no
        // activity is running in this test.
        Intent finish = waitForNext(RuntimeEnvironment.getApplication());
        assertEquals(ChargeFinishActivity.class.getName(), finish.getComponent().getClassName());
        assertTrue(finish.getBooleanExtra("ispush", false));
        assertEquals(77, ((PushMessage) finish.getSerializableExtra("msg")).getOrder_id());
        // The notification is posted with id 1 and carries the push text as its body.
        Notification n = notifications().getNotification(1);
        assertEquals("充电已完成", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    /**
     * Unlike AppTest's waitForNext, this takes whatever screen the application starts next, of any
     * class, and each poll removes the intent it reads from the queue.
     */
    private static Intent waitForNext(final Application app) {
        final Intent[] found = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                found[0] = shadowOf(app).getNextStartedActivity();
                return found[0] != null;
            }
        });
        return found[0];
    }

    @Test
    public void onlyPushesWithExtraForTheOrderInHandAreShown() {
        // Only order 5 is in hand. Of the three pushes below, one lacks an extra and one is for
        // order 6, so just the third may notify.
        BaseApplication.operateOrderId = "5";
        push("只有文字", null);
        push("充电已完成", "{\"order_id\":6,\"type\":2}");
        push("订单5的消息", "{\"order_id\":5,\"type\":0}");
        // Waiting for the first notification is enough when broadcasts are handled in the order
        // sent, since the order-5 push goes last.
        waitUntil(notified());
        assertEquals(1, notifications().size());
        assertEquals("订单5的消息", notifications().getNotification(1).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // None of the three pushes opens a screen, and the order in hand is let go once its push
        // arrives.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(BaseApplication.operateOrderId);
    }

    @Test
    public void socketOpenedPushTellsScanResult() {
        String token = loggedIn("13706060011");
        server.setBalance("13706060011", 50);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanResultActivity.class);
        intent.putExtra("socketId", "10050002");
        ScanResultActivity scan = start(intent, ScanResultActivity.class);
        waitUntil(MainActivityTest.shown(scan.findViewById(R.id.ll_success), true));
        scan.findViewById(R.id.btn_success_commit).performClick();
        // Confirming opens an order on the server. The test waits until the app holds its id,
        // which the push below must carry.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return BaseApplication.operateOrderId != null;
            }
        });
        try {
            // Another app's broadcast does not pass for the push service.
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.weldeRen.app.activity.ScanResultActivity.OpenReceiver")
                    .putExtra("msg", new PushMessage()));
            settle(300);
            assertFalse(scan.isFinishing());
            // A push with that order id and type 1 moves the scan screen on to SuccessActivity and
            // finishes it.
            push("插座已打开", "{\"order_id\":" + BaseApplication.operateOrderId + ",\"type\":1}");
            waitForNext(scan, SuccessActivity.class);
            assertTrue(scan.isFinishing());
        } finally {
            // Charging is stopped even if an assert fails, so the socket is free again on the
            // server that later tests share.
            MainActivityTest.api("api/v1/onenet/stopCharge", token, "{\"socket_id\":\"10050002\"}");
        }
    }

    @Test
    public void repairAnsweredPushRefreshesRedDot() {
        String token = loggedIn("13706060012");
        MainActivityTest.fileRepair(token);
        MainActivity main = start(MainActivity.class);
        View dot = main.findViewById(R.id.dot_repair);
        waitUntil(MainActivityTest.shown(dot, true));

        // The first "id" number in the feedback list is taken as the repair just filed, which
        // holds while this new user has filed only that one.
        Matcher id = Pattern.compile("\"id\":(\\d+)").matcher(MainActivityTest.api("api/v1/repair/feedbacks", token, null));
        assertTrue(id.find());
        // Marking the repair read on the server first means the type-3 push's refresh finds
        // nothing unread and hides the dot.
        MainActivityTest.api("api/v1/repair/feedbacks/" + id.group(1) + "/read", token, "{}");
        push("您的报修有新回复", "{\"order_id\":0,\"type\":3}");
        waitUntil(MainActivityTest.shown(dot, false));
    }
}
