package com.weldeRen.app.activity;

import static com.weldeRen.app.activity.FeedbackActivityTest.http;
import static com.weldeRen.app.activity.FeedbackActivityTest.shows;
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
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.weldeRen.app.R;
import com.weldeRen.app.support.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

public class RepairActivityTest extends AppTest {

    /** Three 1x1 PNG pictures: red, green, blue. */
    private static final String[] PNG = {
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC",
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGNg+M8AAAICAQB7CYF4AAAAAElFTkSuQmCC",
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGNgYPgPAAEDAQAIicLsAAAAAElFTkSuQmCC"};

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static RepairActivity openWithReasons() {
        RepairActivity screen = Robolectric.buildActivity(RepairActivity.class).setup().get();
        waitUntil(shows(screen, "插座无法通电", "扫码无反应", "其他问题"));
        return screen;
    }

    private static void commitAndWaitForSuccess(RepairActivity screen) {
        screen.findViewById(R.id.btn_commit).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && d.findViewById(R.id.btn_ok) != null;
            }
        });
    }

    /** The intent as another screen receives it on a device: its extras copied, not shared. */
    private static Intent parcelled(Intent intent) {
        Parcel p = Parcel.obtain();
        intent.writeToParcel(p, 0);
        p.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(p);
        p.recycle();
        copy.setExtrasClassLoader(ImageItem.class.getClassLoader());
        return copy;
    }

    @Test
    public void appliesWithPickedPhotosAfterDeletingOne() throws Exception {
        String token = loggedIn("13700000321");
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        for (int i = 0; i < PNG.length; i++) {
            FileOutputStream out = new FileOutputStream(new File(pictures, "p" + i + ".png"));
            out.write(Base64.getDecoder().decode(PNG[i]));
            out.close();
        }

        RepairActivity screen = openWithReasons();
        find(screen.getWindow().getDecorView(), "插座无法通电").performClick();
        ((EditText) screen.findViewById(R.id.ed_content)).setText("插座没有电");

        // Pick the three pictures in the picker screen.
        screen.findViewById(R.id.iv_photo).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择").performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class, parcelled(pick.intent)).setup().get();
        ListView files = (ListView) find(picker.getWindow().getDecorView(), "p0.png").getParent();
        for (int i = 0; i < PNG.length; i++) {
            files.performItemClick(files.getChildAt(i), i, i);
        }
        find(picker.getWindow().getDecorView(), "完成").performClick();
        shadowOf(screen).receiveResult(pick.intent, shadowOf(picker).getResultCode(), parcelled(shadowOf(picker).getResultIntent()));
        LinearLayout photos = (LinearLayout) screen.findViewById(R.id.ll_photo);
        assertEquals(4, photos.getChildCount()); // three photos and the add button

        // View them, go to the second and delete it.
        photos.getChildAt(0).performClick();
        ShadowActivity.IntentForResult view = shadowOf(screen).getNextStartedActivityForResult();
        PhotoPagerActivity pager = Robolectric.buildActivity(PhotoPagerActivity.class, parcelled(view.intent)).setup().get();
        waitUntil(shows(pager, "1/3"));
        ((ViewPager) pager.findViewById(R.id.pager)).setCurrentItem(1);
        waitUntil(shows(pager, "2/3"));
        pager.findViewById(R.id.rl_page_right).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitUntil(shows(pager, "2/2"));
        pager.findViewById(R.id.rl_page_left).performClick();
        shadowOf(screen).receiveResult(view.intent, shadowOf(pager).getResultCode(), parcelled(shadowOf(pager).getResultIntent()));
        assertEquals(3, photos.getChildCount());

        commitAndWaitForSuccess(screen);
        JsonObject repair = http("GET", "api/v1/repair/feedbacks/" + http("GET", "api/v1/repair/feedbacks", token, null)
                .getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsInt(), token, null)
                .getAsJsonObject("repairFeedback");
        assertEquals("插座没有电", repair.get("remark").getAsString());
        assertEquals(1, repair.getAsJsonArray("reasons").size());
        Set<String> uploaded = new HashSet<>();
        for (JsonElement image : repair.getAsJsonArray("images")) {
            InputStream in = new URL(image.getAsJsonObject().get("url").getAsString()).openStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            for (int b; (b = in.read()) != -1; ) {
                bytes.write(b);
            }
            uploaded.add(Base64.getEncoder().encodeToString(bytes.toByteArray()));
        }
        assertEquals(new HashSet<>(Arrays.asList(PNG[0], PNG[2])), uploaded);

        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void checksReasonTextAndPhoneThenSubmitsWithAnExpiredToken() {
        String token = loggedIn("13700000322");
        RepairActivity screen = openWithReasons();
        View commit = screen.findViewById(R.id.btn_commit);
        commit.performClick();
        assertEquals("请选择报修原因", ShadowToast.getTextOfLatestToast());

        find(screen.getWindow().getDecorView(), "扣费异常").performClick();
        commit.performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.ed_content)).setText("扣了两次钱");
        EditText phone = (EditText) screen.findViewById(R.id.ed_phone);
        phone.setText("12345");
        commit.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        phone.setText("13700000399");
        server.expireToken(token);
        commitAndWaitForSuccess(screen);
    }
}
