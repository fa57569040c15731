/*
 * Tests the screen that both registers an account and changes a password. fillAndCommit requests
 * an SMS code, reads that code back from the test server by phone number, fills both password
 * fields and commits. Each test then waits for the server's toast. A phone that is already
 * registered is refused at the code request, before any form is sent.
 */
package com.weldeRen.app.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.weldeRen.app.R;
import com.weldeRen.app.support.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class RegisterActivityTest extends AppTest {

    /** Fills the form with the SMS code the server sent, and commits. */
    static void fillAndCommit(RegisterActivity screen, String phone, String password) {
        ((EditText) screen.findViewById(R.id.ed__phone)).setText(phone);
        screen.findViewById(R.id.tv_get_vcode).performClick();
        // Waits for the send to be confirmed so the server holds a code for this phone when
        // smsCode is read next.
        LoginActivityTest.waitForToast("验证码已发送");
        ((EditText) screen.findViewById(R.id.ed_vcode)).setText(server.smsCode(phone));
        ((EditText) screen.findViewById(R.id.ed_password)).setText(password);
        ((EditText) screen.findViewById(R.id.ed_confirm)).setText(password);
        screen.findViewById(R.id.btn_commit).performClick();
    }

    @Test
    public void registerNewAccount() {
        // No screen opens it for registering; a caller starts it with type 6.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtra("type", 6);
        RegisterActivity screen = start(intent, RegisterActivity.class);
        fillAndCommit(screen, "13905050701", "newpass1");
        LoginActivityTest.waitForToast("注册成功");
        // A successful commit finishes the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void changePasswordFromSettings() {
        loggedIn("13905050801");
        SettingActivity setting = start(SettingActivity.class);
        setting.findViewById(R.id.rl_change_password).performClick();
        // The settings row opens the same screen, and its intent is started unchanged with
        // whatever extras the settings screen set.
        Intent next = shadowOf(setting).getNextStartedActivity();
        RegisterActivity screen = start(next, RegisterActivity.class);
        fillAndCommit(screen, "13905050801", "newpass2");
        LoginActivityTest.waitForToast("密码修改成功");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void registeredPhoneIsRefused() {
        // Creates the account first, so the code request meets a phone that is already registered.
        server.createUser("13905050702", "secret1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtra("type", 6);
        RegisterActivity screen = start(intent, RegisterActivity.class);
        ((EditText) screen.findViewById(R.id.ed__phone)).setText("13905050702");
        screen.findViewById(R.id.tv_get_vcode).performClick();
        LoginActivityTest.waitForToast("该手机号已注册");
    }
}
