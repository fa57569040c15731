/*
 * Runs the launch screen through its branches: the version check, the permission request, and the
 * token check that ends on the login or home screen. A refused version check and a declined update
 * both fall through to the token check. The server's newest version is put back after each test
 * because the server is shared.
 */
package com.weldeRen.app.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.weldeRen.app.R;
import com.weldeRen.app.support.AppTest;
import com.weldeRen.app.utils.SharedPerferencesUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;


public class SplashActivityTest extends AppTest {

    @After
    public void resetVersion() {
        // The server is a static in AppTest and lives across tests, so the 131 set by the update
        // test must not leak into the others.
        server.setNewestVersion(130, false);
    }

    @Test
    public void noTokenOpensLogin() {
        SplashActivity splash = start(SplashActivity.class);
        Intent next = waitForNext(splash, LoginActivity.class);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // A refused version check goes on to the token check.
        server.refuseNext("/api/v1/androidVersion", "服务器维护中");
        waitForNext(start(SplashActivity.class), LoginActivity.class);
    }

    @Test
    public void mixedPermissionAnswerOpensLoginOnce() {
        // Order matters here, because assertArrayEquals compares the request with this array
        // position by position.
        String[] asked = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // AppTest grants these in its setup, and denying them makes the screen ask for them at
        // start.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(asked);
        SplashActivity splash = start(SplashActivity.class);
        assertArrayEquals(asked, shadowOf(splash).getLastRequestedPermission().requestedPermissions);
        // The user allows the location and denies the rest.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked[0]);
        int denied = PackageManager.PERMISSION_DENIED;
        // The answer is delivered by hand: granted for the first permission only, matching the
        // grant just made on the shadow.
        splash.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED, denied, denied, denied});
        waitForNext(splash, LoginActivity.class);
        // A further second of running must start nothing more, so the mixed answer opens the login
        // screen just once.
        settle(1000);
        assertNull(nextStarted(splash));
    }

    @Test
    public void validOrExpiredTokenOpensMain() {
        String valid = loggedIn("13800000001");
        waitForNext(start(SplashActivity.class), MainActivity.class);
        // A token the server still accepts is kept as it was stored.
        assertEquals(valid, SharedPerferencesUtils.getToken(RuntimeEnvironment.getApplication()));

        // An expired token is refreshed and the new one stored, then the home screen opens.
        String old = server.expireToken(loggedIn("13800000002"));
        waitForNext(start(SplashActivity.class), MainActivity.class);
        String stored = SharedPerferencesUtils.getToken(RuntimeEnvironment.getApplication());
        // The stored token must now differ from the expired one and not be empty, which shows the
        // refresh stored its answer.
        assertNotEquals(old, stored);
        assertTrue(stored.length() > 0);
    }

    @Test
    public void newerVersionShowsUpdateDialogAndLaterSkipsIt() {
        server.setNewestVersion(131, false);
        SplashActivity splash = start(SplashActivity.class);
        Dialog shown = shownDialog();
        // Version 131 from the server is shown as "1.3.1".
        assertEquals("最新版本：1.3.1", ((TextView) shown.findViewById(R.id.tv_version)).getText().toString());

        // "Later" goes on to the token check: no token opens the login screen.
        shown.findViewById(R.id.tv_no).performClick();
        waitForNext(splash, LoginActivity.class);
    }
}
