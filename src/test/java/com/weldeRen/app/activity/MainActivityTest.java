/*
 * Checks the home screen's entries against state set on the local server: the charging row, the
 * repair entry with its unread dot, the grid of four screens, the location permission gate, exit
 * on a double back press, and the message screen. api sends requests the way another device of the
 * same user would. Tests change orders or repairs behind the screen and then use an
 * ActivityController's pause and resume to make it reload. shown supplies visibility conditions
 * for waitUntil. The @Before pauses the Choreographer for every test in the class, so frame-driven
 * work moves only when the looper clock does.
 */
package com.weldeRen.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

import com.weldeRen.app.R;
import com.weldeRen.app.support.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.Callable;

public class MainActivityTest extends AppTest {

    @Before
    public void framesFollowTheClock() {
        // The home screen's waves animate forever; frames then run only as the test moves the clock.
        ShadowChoreographer.setPaused(true);
    }

    /** A request to the stand-in server's API (POST with the JSON, or GET without), as another device of the user sends it. */
    public static String api(String path, String token, String json) {
        try {
            // Unlike the feedback test's helper, path here must include the API version.
            HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:18080/" + path).openConnection();
            c.setRequestProperty("Authorization", token);
            // A null json leaves the default GET; otherwise the body is sent as UTF-8 JSON by
            // POST.
            if (json != null) {
                c.setRequestMethod("POST");
                c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                c.setDoOutput(true);
                OutputStream out = c.getOutputStream();
                out.write(json.getBytes(StandardCharsets.UTF_8));
                out.close();
            }
            // For a status of 400 or above the error stream is read instead, so the server's error
            // body reaches the assertion message rather than being lost in an IOException.
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            // The \A delimiter makes next() return the entire stream as one token. An empty body
            // makes next() throw.
            String body = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            assertTrue(path + ": " + body, c.getResponseCode() < 400);
            return body;
        } catch (java.io.IOException e) {
            // Wrapping the checked exception lets tests call api without a throws clause.
            throw new RuntimeException(e);
        }
    }

    /** Files a repair for the user; its first answer is unread. */
    public static void fileRepair(String token) {
        api("api/v1/repair/feedback", token, "{\"reasons\":[1],\"remark\":\"插座无法通电\"}");
    }

    public static Callable<Boolean> shown(final View v, final boolean visible) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only VISIBLE counts as shown; INVISIBLE and GONE both count as hidden.
                return (v.getVisibility() == View.VISIBLE) == visible;
            }
        };
    }

    private static void clickGrid(MainActivity main, int position) {
        GridView grid = main.gv_main;
        // The item view comes fresh from the adapter rather than from the grid's children, so the
        // click works even before the grid lays out. The id passed equals the position.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    @Test
    public void chargingEntryFollowsCurrentOrders() {
        String token = loggedIn("13706060001");
        // The balance is set before the charge request; api fails the test if that request is
        // refused.
        server.setBalance("13706060001", 50);
        // Charging before the screen opens: one count is in flight at a time, so none can overtake another.
        api("api/v1/onenet/charge", token, "{\"socket_id\":\"10050003\"}");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        // While an order is running, the charging row shows and the start label is gone.
        waitUntil(shown(main.rl_charing, true));
        assertEquals(View.GONE, main.tv_start_charge.getVisibility());
        main.rl_charing.performClick();
        assertEquals(ChargingListActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        api("api/v1/onenet/stopCharge", token, "{\"socket_id\":\"10050003\"}");
        // Stopping the charge on the server does not change the screen by itself; pause and resume
        // make it query orders again.
        c.pause().resume();
        waitUntil(shown(main.tv_start_charge, true));
    }

    @Test
    public void repairDotAndEntryFollowMyRepairs() {
        String token = loggedIn("13706060002");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        // With no repairs on file, the repair entry leads to RepairActivity and the dot stays
        // hidden.
        main.rl_repair.performClick();
        waitForNext(main, RepairActivity.class);
        assertEquals(View.GONE, main.dot_repair.getVisibility());

        fileRepair(token);
        // After a repair is filed, resuming reloads the repair state: the dot appears and the same
        // entry now leads to FeedbackActivity.
        c.pause().resume();
        waitUntil(shown(main.dot_repair, true));
        main.rl_repair.performClick();
        waitForNext(main, FeedbackActivity.class);
    }

    @Test
    public void gridOpensItsScreens() {
        loggedIn("13706060003");
        MainActivity main = start(MainActivity.class);
        // Grid positions 0 to 3 map to these screens in this order.
        Class<?>[] screens = {EquipmentQueryActivity.class, MyWalletActivity.class, OrderRecordActivity.class,
                PersonCerterActivity.class};
        for (int i = 0; i < screens.length; i++) {
            clickGrid(main, i);
            assertEquals(screens[i].getName(), nextStarted(main).getComponent().getClassName());
        }
    }

    @Test
    public void locationAnswerDecidesEquipmentQuery() {
        loggedIn("13706060004");
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION};
        // The permission is denied first, so grid position 0 has to ask for it instead of opening
        // the query screen.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(perms);
        MainActivity main = start(MainActivity.class);

        clickGrid(main, 0);
        // The request uses code 1. Under Robolectric the system's permission request also shows up
        // as the next started intent.
        assertEquals(1, shadowOf(main).getLastRequestedPermission().requestCode);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted(main).getAction());
        // Permission results are delivered by hand. A denial gives a toast and opens no screen.
        main.onRequestPermissionsResult(1, perms, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("定位权限被拒绝", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(main));

        clickGrid(main, 0);
        // The shadow grants the permission before the result arrives, so the app's state and the
        // delivered result agree.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
        main.onRequestPermissionsResult(1, perms, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(EquipmentQueryActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    private static void pressBack(MainActivity main) {
        // Both halves of a key press are sent, as a real back press would produce.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        loggedIn("13706060005");
        MainActivity main = start(MainActivity.class);
        pressBack(main);
        // The first press only warns with a toast.
        assertEquals(main.getString(R.string.toast_click_again_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Advancing the main looper by 2.1 s passes the two-second window, so the next press
        // counts as a first press again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        pressBack(main);
        assertFalse(main.isFinishing());
        // A second press inside the window finishes the screen.
        pressBack(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void messagesOpenFromHomeAndTopBarAndLeadBack() {
        loggedIn("13706060006");
        MainActivity main = start(MainActivity.class);
        main.rl_message.performClick();
        assertEquals(MessageActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        PersonCerterActivity person = start(PersonCerterActivity.class);
        // The personal center's top bar right button also opens the message screen.
        person.getBtnRight().performClick();
        waitForNext(person, MessageActivity.class);

        MessageActivity messages = start(MessageActivity.class);
        assertTrue(texts(messages).contains("消息中心"));
        messages.btn_back_main.performClick();
        Intent back = nextStarted(messages);
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // Going back to the home screen uses CLEAR_TOP, and the message screen finishes itself.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(messages.isFinishing());
    }
}
