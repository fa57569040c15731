/*
 * Covers the password reset screen, which is started with a "phone" extra, requests an SMS code
 * for that phone, and submits the code with a new password entered twice. fill sets all three
 * fields and presses submit in one step, so each refusal shows up as the latest toast and is read
 * through LoginActivityTest.waitForToast. A successful reset returns to LoginActivity and leaves
 * the stored token empty.
 */
package com.weldeRen.app.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.weldeRen.app.R;
import com.weldeRen.app.support.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MotifyPasswordActivityTest extends AppTest {

    static MotifyPasswordActivity open(String phone) {
        // No screen opens it; a caller starts it with the phone.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MotifyPasswordActivity.class)
                .putExtra("phone", phone);
        return start(intent, MotifyPasswordActivity.class);
    }

    static void fill(MotifyPasswordActivity screen, String sms, String password, String confirm) {
        ((EditText) screen.findViewById(R.id.ed_verification_code)).setText(sms);
        ((EditText) screen.findViewById(R.id.ed_password)).setText(password);
        ((EditText) screen.findViewById(R.id.ed_confirm)).setText(confirm);
        // Every fill submits, so each call produces exactly one check result.
        screen.findViewById(R.id.btn_commit).performClick();
    }

    @Test
    public void resetPasswordForPhone() {
        loggedIn("13905050802");
        MotifyPasswordActivity screen = open("13905050802");
        // The code has to be requested before server.smsCode has one to return for this phone.
        screen.findViewById(R.id.btn_get_verification_code).performClick();
        LoginActivityTest.waitForToast("验证码已发送");
        fill(screen, server.smsCode("13905050802"), "newpass3", "newpass3");
        waitForNext(screen, LoginActivity.class);
        assertEquals("密码修改成功，请重新登录", ShadowToast.getTextOfLatestToast());
        // The reset also clears the stored token, so the user must log in again.
        assertEquals("", LoginActivityTest.storedToken());
    }

    @Test
    public void emptyOrMismatchedFieldsAreRefused() {
        loggedIn("13905050803");
        MotifyPasswordActivity screen = open("13905050803");
        // Each call leaves a single field empty, in the order code, password, confirmation, and
        // each gives its own toast.
        fill(screen, "", "newpass4", "newpass4");
        LoginActivityTest.waitForToast("验证码不能为空");
        fill(screen, "1234", "", "newpass4");
        LoginActivityTest.waitForToast("密码不能为空");
        fill(screen, "1234", "newpass4", "");
        LoginActivityTest.waitForToast("请再次输入密码");
        screen.findViewById(R.id.btn_get_verification_code).performClick();
        LoginActivityTest.waitForToast("验证码已发送");
        // With a real code and both fields filled, the mismatch is the only fault left.
        fill(screen, server.smsCode("13905050803"), "newpass4", "newpass5");
        LoginActivityTest.waitForToast("两次输入的密码不一致");
    }
}
