/*
 * Covers the personal center, the settings rows, changing the bound phone, and the about screen.
 * Small helpers read a TextView by id, click by id, and poll for text or a toast on an Activity or
 * a Dialog. get reads server state directly with the token the app stored, so it sees the data as
 * the logged-in user. Gallery, camera and other apps are played through Robolectric shadows: a
 * started-for-result intent is taken from the shadow and answered with receiveResult. settings
 * logs in and waits until the bound phone shows, so the profile has loaded before a test clicks
 * anything.
 */
package com.weldeRen.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.weldeRen.app.R;
import com.weldeRen.app.support.AppTest;
import com.weldeRen.app.utils.SharedPerferencesUtils;
import com.weldeRen.app.wxapi.WXEntryActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/** Jobs 26 to 29: personal center, settings, the bound phone, about. */
public class PersonalTest extends AppTest {

    /**
     * Fails with a ClassCastException if the id names a view that is not a TextView.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
    }

    static void waitText(final Activity a, final int id, final String text) {
        waitUntil(() -> text.equals(text(a, id)));
    }

    static void toast(final String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * No status check is made; an error status makes getInputStream throw. An empty body returns
     * "".
     */
    static String get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestProperty("Authorization", SharedPerferencesUtils.getToken(RuntimeEnvironment.getApplication()));
        Scanner s = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A");
        return s.hasNext() ? s.next() : "";
    }

    /** My avatar as the server keeps it. */
    static String avatar() throws Exception {
        // Reads head_image from the current customer's profile as the server returns it.
        return new JSONObject(get("http://localhost:18080/api/v1/customers/current")).getString("head_image");
    }

    static SettingActivity settings(String phone) {
        loggedIn(phone);
        SettingActivity s = start(SettingActivity.class);
        // Waiting for the phone confirms the profile request has answered before the test starts
        // clicking rows.
        waitText(s, R.id.tv_change_bindphone, phone);
        return s;
    }

    @Test
    public void personCenterShowsMyProfileAndOpensItsMenu() {
        loggedIn("13910260001");
        PersonCerterActivity pc = start(PersonCerterActivity.class);
        waitText(pc, R.id.tv_nickname, "用户0001");
        // rows and screens are parallel arrays. The settings row and the avatar both open
        // SettingActivity.
        int[] rows = {R.id.rl_setting, R.id.iv_head, R.id.rl_about, R.id.rl_feedback, R.id.rl_Right};
        Class<?>[] screens = {SettingActivity.class, SettingActivity.class, AboutActivity.class,
                QuestionActivity.class, MessageActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(pc, rows[i]);
            assertEquals(screens[i].getName(), nextStarted(pc).getComponent().getClassName());
        }
    }

    /** QQ, WeChat and Weibo are not installed; QQ and Weibo answer as cancelled. */
    @Test
    public void shareAnswersAsCancelled() {
        loggedIn("13910260002");
        ActivityController<PersonCerterActivity> c = Robolectric.buildActivity(PersonCerterActivity.class).setup();
        click(c.get(), R.id.rl_share);
        Dialog share = ShadowDialog.getLatestDialog();
        for (int id : new int[]{R.id.tv_qq, R.id.tv_wechat, R.id.tv_circelfrient, R.id.tv_weibo}) {
            click(share, id);
        }
        // None of the four targets is installed, so after the clicks the dialog is still open and
        // no toast has appeared.
        assertTrue(share.isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
        // Delivering a new intent to the activity closes the share dialog and shows the cancel
        // toast.
        c.newIntent(new Intent()); // Weibo's answer
        assertFalse(share.isShowing());
        assertEquals("取消分享", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickedOrTakenPhotoBecomesMyAvatar() throws Exception {
        SettingActivity s = settings("13910270001");
        click(s, R.id.rl_change_head);
        click(ShadowDialog.getLatestDialog(), R.id.tv_fromphoto);
        IntentForResult pick = shadowOf(s).getNextStartedActivityForResult();
        // The gallery answers with a picture's content Uri.
        Uri picture = Uri.parse("content://media/external/images/media/7");
        // Registers bytes for the content Uri, so the app reads "picked" when it opens the
        // picture.
        shadowOf(s.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream("picked".getBytes("UTF-8")));
        shadowOf(s).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        // The upload runs asynchronously; the server's avatar changes to a URL under files/head/
        // once it is stored.
        waitUntil(() -> avatar().startsWith("http://localhost:18080/files/head/"));
        // Fetching that URL returns the uploaded bytes unchanged.
        assertEquals("picked", get(avatar()));

        click(s, R.id.rl_change_head);
        click(ShadowDialog.getLatestDialog(), R.id.tv_take_photo);
        IntentForResult take = shadowOf(s).getNextStartedActivityForResult();
        // The camera writes into the file that the Uri it is given names.
        Uri out = take.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file is written into the cache dir under the Uri's last path segment, so the app's
        // output Uri must name a file of that name there.
        FileOutputStream os = new FileOutputStream(new File(s.getCacheDir(), out.getLastPathSegment()));
        os.write("taken".getBytes("UTF-8"));
        os.close();
        // The camera's answer carries no data; the app has to read the file it named itself.
        shadowOf(s).receiveResult(take.intent, Activity.RESULT_OK, null);
        waitUntil(() -> "taken".equals(get(avatar())));
    }

    /** The name through ModifyActivity (with an expired token too; refused when empty), then the gender. */
    @Test
    public void changesNameAndGender() {
        SettingActivity s = settings("13910270002");
        rename(s, "小明");
        waitText(s, R.id.tv_nickname, "小明");
        // With the token expired, the second rename must still reach the server and show.
        server.expireToken(SharedPerferencesUtils.getToken(s));
        rename(s, "阿强");
        waitText(s, R.id.tv_nickname, "阿强");
        // A name of a single space counts as empty and is refused.
        rename(s, " ");
        toast("昵称不能为空");

        click(s, R.id.rl_gender);
        click(ShadowDialog.getLatestDialog(), R.id.tv_female);
        waitText(s, R.id.tv_gender, "女");
        // Changing the gender leaves the nickname set earlier untouched.
        assertEquals("阿强", text(s, R.id.tv_nickname));
    }

    /** The rows still answer when my profile could not be had. */
    @Test
    public void rowsWorkWithoutMyProfile() {
        loggedIn("13910270005");
        // Only the next request to this path is refused, and its message comes back as a toast.
        server.refuseNext("/api/v1/customers/current", "服务器维护中");
        SettingActivity s = start(SettingActivity.class);
        toast("服务器维护中");
        // The bind rows can be clicked without a loaded profile, and the nickname row still starts
        // ModifyActivity for a result.
        click(s, R.id.rl_bind_wechat);
        click(s, R.id.rl_bind_alipay);
        click(s, R.id.rl_nickname);
        assertEquals(ModifyActivity.class.getName(), shadowOf(s).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    private static void rename(SettingActivity s, String name) {
        click(s, R.id.rl_nickname);
        IntentForResult req = shadowOf(s).getNextStartedActivityForResult();
        // ModifyActivity is started from the requested intent, and its result is handed back by
        // hand below.
        ModifyActivity m = start(req.intent, ModifyActivity.class);
        ((EditText) m.findViewById(R.id.ed_motify)).setText(name);
        click(m, R.id.btn_commit);
        // The result code and intent that ModifyActivity set are forwarded unchanged to the
        // settings screen.
        shadowOf(s).receiveResult(req.intent, shadowOf(m).getResultCode(), shadowOf(m).getResultIntent());
    }

    /** WeChat answers through the app's entry screen; Alipay's user cancels; the QQ row binds nothing. */
    @Test
    public void bindsWeChatWhileAlipayAndQqStayUnbound() {
        SettingActivity s = settings("13910270003");
        click(s, R.id.rl_bind_wechat);
        // Another app's broadcast with a code of its own binds nothing.
        s.sendBroadcast(new Intent("com.weldeRen.app.WeChatLoginResultRecevier").putExtra("code", "foreign-bind-code"));
        // Gives any receiver a second; the account still reads 未绑定.
        settle(1000);
        assertEquals("未绑定", text(s, R.id.tv_wechat_account));
        // The entry screen's response carries the bind code, after which the row switches to
        // bound.
        start(new Intent(s, WXEntryActivity.class).putExtra("_wxapi_command_type", 1)
                .putExtra("_wxapi_sendauth_resp_token", "setting-bind-code"), WXEntryActivity.class);
        waitText(s, R.id.tv_wechat_account, "已绑定");
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());

        click(s, R.id.rl_bind_alipay);
        toast("用户取消");
        click(s, R.id.rl_bind_qq);
        // Waits briefly; the QQ row changes nothing shown, and the Alipay cancel left its row
        // unbound.
        settle(300);
        assertEquals("未绑定", text(s, R.id.tv_alipay));
        assertEquals("未绑定", text(s, R.id.tv_qq_account));
    }

    @Test
    public void clearsTheCacheAndShowsItsSize() throws Exception {
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk");
        FileOutputStream out = new FileOutputStream(junk);
        // 2048 bytes / 1024 = 2.0, shown as 2.0KB.
        out.write(new byte[2048]);
        out.close();
        SettingActivity s = settings("13910270004");
        assertEquals("2.0KB", text(s, R.id.tv_cache_size));
        click(s, R.id.rl_clear_cache);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("缓存大小为2.0KB，确定清除吗？", text(dialog, android.R.id.message));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper's pending work so the clearing's result is on screen before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        // The size is recomputed as 0.0KB and the file is gone.
        assertEquals("0.0KB", text(s, R.id.tv_cache_size));
        assertFalse(junk.exists());
    }

    private static void fill(MotifyPhoneActivity m, String phone, String code) {
        ((EditText) m.findViewById(R.id.ed__phone)).setText(phone);
        ((EditText) m.findViewById(R.id.ed_vcode)).setText(code);
    }

    @Test
    public void changesTheBoundPhoneWithAnSmsCode() {
        loggedIn("13910280001");
        ActivityController<SettingActivity> c = Robolectric.buildActivity(SettingActivity.class).setup();
        click(c.get(), R.id.rl_change_bindphone);
        // Starts MotifyPhoneActivity from the intent the settings row sent, so it opens as it
        // would from that row.
        MotifyPhoneActivity m = start(nextStarted(c.get()), MotifyPhoneActivity.class);
        fill(m, "13910280002", "");
        // The code is requested for the new phone, not the logged-in one.
        click(m, R.id.tv_get_vcode);
        toast("已发送验证码");
        fill(m, "13910280002", server.smsCode("13910280002"));
        click(m, R.id.btn_commit);
        toast("绑定成功");
        assertTrue(m.isFinishing());
        // Resuming reloads the profile, which now shows the new phone.
        c.pause().resume();
        waitText(c.get(), R.id.tv_change_bindphone, "13910280002");
    }

    @Test
    public void phoneChangeRefusesAWrongPhoneOrCodeAndAPhoneBoundToAnother() {
        loggedIn("13910280003");
        server.createUser("13910280004", "123456");
        MotifyPhoneActivity m = start(MotifyPhoneActivity.class);
        // A seven-digit number is refused on the code request click itself.
        fill(m, "1391028", "");
        click(m, R.id.tv_get_vcode);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        fill(m, "13910280005", "");
        click(m, R.id.btn_commit);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        fill(m, "13910280005", "000000");
        click(m, R.id.btn_commit);
        toast("验证码错误或已过期");
        // A phone already bound to another account is refused when the code is requested.
        fill(m, "13910280004", "");
        click(m, R.id.tv_get_vcode);
        toast("该手机号已被绑定");
    }

    private static void opensPage(AboutActivity a, int row, String url, boolean zoom) {
        click(a, row);
        Intent page = nextStarted(a);
        assertEquals(url, page.getStringExtra("url"));
        // The default !zoom makes a missing extra fail the check.
        assertEquals(zoom, page.getBooleanExtra("isZoom", !zoom));
        WebActivity web = start(page, WebActivity.class);
        assertTrue(texts(web).contains(page.getStringExtra("title")));
        // The web view must load the same url the intent carried.
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.wv_web)).getLastLoadedUrl());
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheAgreementAndIntroduction() throws Exception {
        AboutActivity a = start(AboutActivity.class);
        // The installed version: the one shown, and the one the update check compares with.
        PackageInfo installed = a.getPackageManager().getPackageInfo(a.getPackageName(), 0);
        assertTrue(texts(a).contains(installed.versionName));
        // 130 is the number the update check compares with the server's newest version.
        assertEquals(130, installed.versionCode);
        opensPage(a, R.id.rl_agreement, "http://www.evpower.example/app/license.html", true);
        opensPage(a, R.id.rl_ykc_Introduction, "http://www.evpower.example", false);
    }

    /** Up to date at 130; a newer version is offered, declined, then downloaded and installed. */
    @Test
    public void aboutChecksForAnUpdateAndInstallsIt() {
        AboutActivity a = start(AboutActivity.class);
        // The server's newest version is 130, equal to the installed one, so no offer is made.
        click(a, R.id.rl_crrentVersion);
        toast("当前已是最新版本");
        // 131 is offered. The finally block resets it to 130 so later tests start up to date.
        server.setNewestVersion(131, false);
        try {
            click(a, R.id.rl_crrentVersion);
            waitUntil(() -> ShadowDialog.getLatestDialog() != null);
            final Dialog found = ShadowDialog.getLatestDialog();
            // Version code 131 is shown as 1.3.1.
            assertEquals("最新版本：1.3.1", text(found, R.id.tv_version));
            click(found, R.id.tv_no);
            assertFalse(found.isShowing());
            // A package that cannot be saved: the download fails and its dialog closes.
            File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "weldeRen1.3.1.apk");
            // A directory is created at the package's own path, so the download cannot write its
            // file there.
            assertTrue(apk.mkdirs());
            click(a, R.id.rl_crrentVersion);
            waitUntil(found::isShowing);
            click(found, R.id.tv_yes);
            Dialog download = ShadowDialog.getLatestDialog();
            toast("下载失败");
            assertFalse(download.isShowing());
            // Removing the directory lets the next download write the package.
            assertTrue(apk.delete());
            click(a, R.id.rl_crrentVersion);
            waitUntil(found::isShowing);
            click(found, R.id.tv_yes);
            // The install is shown by a started intent with the Android package MIME type.
            waitUntil(() -> {
                Intent i = nextStarted(a);
                return i != null && "application/vnd.android.package-archive".equals(i.getType());
            });
        } finally {
            server.setNewestVersion(130, false);
        }
    }
}
