package com.weldeRen.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.weldeRen.app.R;
import com.weldeRen.app.support.AppTest;
import com.weldeRen.app.utils.SharedPerferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

public class SettingActivityTest extends AppTest {

    /** The HTTP status the server gives this token when asked for its user. */
    static int statusOf(String token) throws Exception {
        // The token goes out as the whole Authorization header, with no scheme before it, and each
        // call opens its own connection.
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:18080/api/v1/customers/current").openConnection();
        c.setRequestProperty("Authorization", token);
        try {
            // getResponseCode returns 4xx codes such as 401 without throwing, so a refused token
            // yields its status.
            return c.getResponseCode();
        } finally {
            c.disconnect();
        }
    }

    static void waitForText(final SettingActivity screen, final String text) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(screen).contains(text);
            }
        });
    }

    @Test
    public void logOut() throws Exception {
        final String token = loggedIn("13905050901");
        SettingActivity setting = start(SettingActivity.class);
        waitForText(setting, "13905050901");
        setting.findViewById(R.id.btn_commit).performClick();
        waitForNext(setting, LoginActivity.class);
        assertEquals("", LoginActivityTest.storedToken());
        // The old token is polled until it is refused, so the test passes however long, within the
        // ten-second wait, the server takes to end it after the login screen opens.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return statusOf(token) == 401;
            }
        });
    }

    @Test
    public void expiredTokenIsRefreshedAndTheRequestResent() {
        String token = loggedIn("13905050902");
        server.expireToken(token);
        SettingActivity setting = start(SettingActivity.class);
        waitForText(setting, "13905050902");
        // The user's number showing proves the request went through, and a different stored token
        // proves the expired one was replaced.
        assertNotEquals(token, LoginActivityTest.storedToken());
    }

    @Test
    public void refusedTokenLogsOut() {
        SharedPerferencesUtils.setToken(RuntimeEnvironment.getApplication(), "not-a-token");
        SettingActivity setting = start(SettingActivity.class);
        waitForNext(setting, LoginActivity.class);
        assertTrue(LoginActivityTest.storedToken().isEmpty());
    }
}
