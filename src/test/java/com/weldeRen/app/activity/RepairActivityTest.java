/*
 * Tests the repair report screen end to end. Reasons load from the server, then a reason, text and
 * photos are chosen, and commit uploads the photos and posts the report before showing a dialog
 * with an OK button. Intents passed between the repair screen, the image picker and the photo
 * pager go through parcelled, so each screen gets copied extras as it would on a device. The first
 * test reads the stored report and the uploaded bytes back over HTTP. The second walks each
 * validation toast, then submits after the login token is expired.
 */
package com.weldeRen.app.activity;

import static com.weldeRen.app.activity.FeedbackActivityTest.http;
import static com.weldeRen.app.activity.FeedbackActivityTest.newest;
import static com.weldeRen.app.activity.FeedbackActivityTest.read;
import static com.weldeRen.app.activity.FeedbackActivityTest.shows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.weldeRen.app.R;
import com.weldeRen.app.support.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.Base64;

public class RepairActivityTest extends AppTest {

    /** A 1x1 PNG picture. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC");

    /** The first reason shown, 插座无法通电. */
    private static View firstReason(RepairActivity screen) {
        // Each list row is a ViewGroup whose first child takes the click that selects the reason.
        return ((ViewGroup) ((ListView) screen.findViewById(R.id.lv_reasons)).getChildAt(0)).getChildAt(0);
    }

    /** The intent as another screen gets it on a device: extras copied, not shared. */
    private static Intent parcelled(Intent intent) {
        Parcel p = Parcel.obtain();
        intent.writeToParcel(p, 0);
        // Rewinds the parcel before reading it back; without this, createFromParcel would start
        // reading at the end of the written data.
        p.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(p);
        // The extras hold ImageItem objects, so a class loader that knows ImageItem is set for
        // unparcelling them.
        copy.setExtrasClassLoader(ImageItem.class.getClassLoader());
        return copy;
    }

    private static RepairActivity openWithReasons() {
        RepairActivity screen = start(RepairActivity.class);
        // firstReason needs the rows laid out, so the test waits until all three reasons show.
        waitUntil(shows(screen, "插座无法通电", "扫码无反应", "其他问题"));
        return screen;
    }

    private static void commitAndWaitForSuccess(RepairActivity screen) {
        screen.findViewById(R.id.btn_commit).performClick();
        waitUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // Requiring btn_ok tells the success dialog apart from other dialogs, such as the
            // photo source dialog, that getLatestDialog may return.
            return d.isShowing() && d.findViewById(R.id.btn_ok) != null;
        });
    }

    @Test
    public void appliesWithPickedPhotosAfterDeletingOne() throws Exception {
        String token = loggedIn("13700000321");
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Writes three copies of the picture to the public pictures directory so the picker has
        // files to list.
        pictures.mkdirs();
        for (int i = 0; i < 3; i++) {
            Files.write(new File(pictures, "p" + i + ".png").toPath(), PNG);
        }
        RepairActivity screen = openWithReasons();
        firstReason(screen).performClick();
        ((EditText) screen.findViewById(R.id.ed_content)).setText("插座没有电");

        // Pick the three pictures in the picker screen.
        screen.findViewById(R.id.iv_photo).performClick();
        // The photo button opens a source dialog, and tv_fromphoto starts the picker for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_fromphoto).performClick();
        IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class, parcelled(pick.intent)).setup().get();
        // The picker's content is walked by position: its first child is the file list and its
        // second is the done button.
        ViewGroup content = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ListView files = (ListView) content.getChildAt(0);
        for (int i = 0; i < 3; i++) {
            files.performItemClick(files.getChildAt(i), i, i);
        }
        content.getChildAt(1).performClick(); // 完成
        // The picker's result is parcelled before delivery, so the chosen ImageItems arrive as
        // copies.
        shadowOf(screen).receiveResult(pick.intent, shadowOf(picker).getResultCode(), parcelled(shadowOf(picker).getResultIntent()));
        LinearLayout photos = (LinearLayout) screen.findViewById(R.id.ll_photo);
        assertEquals(4, photos.getChildCount()); // three photos and the add button

        // View them, go to the second and delete it.
        photos.getChildAt(0).performClick();
        IntentForResult view = shadowOf(screen).getNextStartedActivityForResult();
        PhotoPagerActivity pager = Robolectric.buildActivity(PhotoPagerActivity.class, parcelled(view.intent)).setup().get();
        // The pager's title shows the current position over the count.
        waitUntil(shows(pager, "1/3"));
        ((ViewPager) pager.findViewById(R.id.pager)).setCurrentItem(1);
        waitUntil(shows(pager, "2/3"));
        pager.findViewById(R.id.rl_page_right).performClick();
        // The negative button confirms the deletion here, so the count falls from three to two
        // while the pager stays on the second photo.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitUntil(shows(pager, "2/2"));
        // The left button closes the pager and returns the remaining photos as its result.
        pager.findViewById(R.id.rl_page_left).performClick();
        shadowOf(screen).receiveResult(view.intent, shadowOf(pager).getResultCode(), parcelled(shadowOf(pager).getResultIntent()));
        // Two photos plus the add button.
        assertEquals(3, photos.getChildCount());

        // A refused upload token is told; the next try goes through.
        server.refuseNext("/api/v1/repair/imageUploadToken", "服务器维护中");
        screen.findViewById(R.id.btn_commit).performClick();
        waitUntil(() -> "服务器维护中".equals(ShadowToast.getTextOfLatestToast()));
        commitAndWaitForSuccess(screen);
        // newest(token) gives the user's latest report id; that report must hold the remark and
        // the two photos that were kept.
        JsonObject repair = http("GET", "repair/feedbacks/" + newest(token), token, null).getAsJsonObject("repairFeedback");
        assertEquals("插座没有电", repair.get("remark").getAsString());
        assertEquals(2, repair.getAsJsonArray("images").size());
        for (JsonElement image : repair.getAsJsonArray("images")) {
            // Each image URL is fetched and compared byte for byte with the written picture.
            assertArrayEquals(PNG, read(new URL(image.getAsJsonObject().get("url").getAsString()).openStream()));
        }

        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // OK on the success dialog closes the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void checksReasonTextAndPhoneThenSubmitsWithAnExpiredToken() {
        String token = loggedIn("13700000322");
        RepairActivity screen = openWithReasons();
        View commit = screen.findViewById(R.id.btn_commit);
        commit.performClick();
        // The checks run in order: reason, then content, then phone, and each toast is already
        // shown when performClick returns.
        assertEquals("请选择报修原因", ShadowToast.getTextOfLatestToast());

        firstReason(screen).performClick();
        commit.performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.ed_content)).setText("扣了两次钱");
        EditText phone = (EditText) screen.findViewById(R.id.ed_phone);
        phone.setText("12345");
        commit.performClick();
        // A five-digit number fails the phone check.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        phone.setText("13700000399");
        // The server treats the current token as expired, yet the commit must still reach the
        // success dialog.
        server.expireToken(token);
        commitAndWaitForSuccess(screen);
    }
}
