/*
 * Exercises the login screen's sign-in routes: password through the screen's presenter, SMS code
 * through a dialog, WeChat through the app's entry activity, and Alipay. Each route is judged by
 * whether MainActivity starts next and by what ends up in shared preferences. Accounts and SMS
 * codes are seeded through the server fixture inherited from AppTest. The stored token is the
 * shared state checked throughout: a success leaves a non-empty token and the phone, and a refusal
 * leaves the empty string. waitForToast and storedToken are also reused by other test classes.
 */
package com.weldeRen.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.weldeRen.app.MVP.login.presenter.LoginPresener;
import com.weldeRen.app.R;
import com.weldeRen.app.base.BaseActivity;
import com.weldeRen.app.support.AppTest;
import com.weldeRen.app.utils.SharedPerferencesUtils;
import com.weldeRen.app.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

public class LoginActivityTest extends AppTest {

    /** The screen's own presenter, as a caller of its password login would reach it. */
    static LoginPresener presenterOf(LoginActivity activity) throws Exception {
        // The field is declared on BaseActivity, not LoginActivity, so the reflective lookup has
        // to go through that class. The cast fails if the screen holds a different presenter type.
        Field f = BaseActivity.class.getDeclaredField("presenter");
        f.setAccessible(true);
        return (LoginPresener) f.get(activity);
    }

    static void waitForToast(final String text) {
        // Polls until the latest toast matches. If an identical toast is already the latest one,
        // the wait passes at once.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    static String storedToken() {
        return SharedPerferencesUtils.getToken(RuntimeEnvironment.getApplication());
    }

    static void assertLoggedInAs(LoginActivity login, String phone) {
        // Success is checked in order: MainActivity is started, then a token is stored, then the
        // stored phone matches.
        waitForNext(login, MainActivity.class);
        assertFalse(storedToken().isEmpty());
        assertEquals(phone, SharedPerferencesUtils.getPhone(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void logInWithPhoneAndPassword() throws Exception {
        server.createUser("13905050301", "secret1");
        LoginActivity login = start(LoginActivity.class);
        // login takes the password first and the phone second.
        presenterOf(login).login("secret1", "13905050301");
        assertLoggedInAs(login, "13905050301");
    }

    @Test
    public void emptyOrWrongFieldsAreRefused() throws Exception {
        server.createUser("13905050302", "secret1");
        LoginActivity login = start(LoginActivity.class);
        // An empty password and a wrong one each lead to their own toast.
        presenterOf(login).login("", "13905050302");
        waitForToast("请输入密码");
        presenterOf(login).login("wrong1", "13905050302");
        waitForToast("手机号或密码错误");

        login.findViewById(R.id.iv_phone).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ed_phone)).setText("1380000");
        // Asserted without waiting: the malformed number is refused on the click itself.
        dialog.findViewById(R.id.btn_get_vode).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.ed_phone)).setText("13905050302");
        // A valid phone with an empty code is also refused synchronously, before any request
        // result is needed.
        dialog.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.ed_vcode)).setText("0000");
        // "0000" is not the code the server issued, so the login fails and the stored token stays
        // empty.
        dialog.findViewById(R.id.btn_login).performClick();
        waitForToast("验证码错误或已过期");
        assertEquals("", storedToken());
    }

    @Test
    public void logInWithSmsCode() {
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.iv_phone).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ed_phone)).setText("13905050303");
        dialog.findViewById(R.id.btn_get_vode).performClick();
        waitForToast("已发送短信");
        ((EditText) dialog.findViewById(R.id.ed_vcode)).setText(server.smsCode("13905050303"));
        // The code is read from the server only after the send toast, so it is the one just issued
        // for this phone.
        dialog.findViewById(R.id.btn_login).performClick();
        assertLoggedInAs(login, "13905050303");
    }

    @Test
    public void logInThroughWeChat() {
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.iv_wechat).performClick();
        // Another app's broadcast with a code of its own logs nobody in.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("com.weldeRen.app.WeChatLoginResultRecevier").putExtra("code", "foreign-code"));
        // Gives any receiver a second to act. No started screen and an empty token show that the
        // broadcast's code was ignored.
        settle(1000);
        assertNull(nextStarted(login));
        assertEquals("", storedToken());
        // WeChat's app answers the sign-in request by opening the app's entry screen.
        Intent answer = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                .putExtra("_wxapi_command_type", 1)
                .putExtra("_wxapi_baseresp_errcode", 0)
                .putExtra("_wxapi_sendauth_resp_token", "wx-code-1");
        // Starting the entry screen with these extras delivers WeChat's sign-in response. The
        // login screen must then complete the login with wx-code-1.
        start(answer, WXEntryActivity.class);
        // A WeChat user has no phone here.
        assertLoggedInAs(login, "****");
    }

    @Test
    public void alipayUserCancels() {
        LoginActivity login = start(LoginActivity.class);
        // The Alipay route reports a cancel as a toast and stores no token.
        login.findViewById(R.id.iv_alipay).performClick();
        waitForToast("用户取消");
        assertEquals("", storedToken());
    }
}
