package com.weldeRen.app.activity;

import static com.weldeRen.app.activity.FeedbackActivityTest.fileRepair;
import static com.weldeRen.app.activity.FeedbackActivityTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.weldeRen.app.R;
import com.weldeRen.app.support.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

public class FeedbackDetailActivityTest extends AppTest {

    private static FeedbackDetailActivity open(int repairId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedbackDetailActivity.class);
        intent.putExtra("repair_id", repairId);
        return start(intent, FeedbackDetailActivity.class);
    }

    private static Callable<Boolean> toast(final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        };
    }

    @Test
    public void showsTheTalkTakesACommentAndCloses() throws Exception {
        String token = loggedIn("13700000311");
        final FeedbackDetailActivity screen = open(fileRepair(token, "插座不通电"));
        waitUntil(shows(screen, "插座不通电", "插座无法通电", "您好，我们已收到您的报修，维修人员会尽快处理。", "确认解决"));

        EditText input = (EditText) screen.findViewById(R.id.ed_commet);
        input.setText("还是不通电");
        screen.findViewById(R.id.tv_send).performClick();
        assertEquals("", input.getText().toString());
        waitUntil(shows(screen, "还是不通电"));

        screen.findViewById(R.id.btn_commit).performClick();
        waitUntil(shows(screen, "已解决"));
        waitUntil(toast("反馈问题已关闭"));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_send).getVisibility());
    }

    @Test
    public void emptyCommentIsNotSentAndAnotherUsersRepairIsRefused() throws Exception {
        int others = fileRepair(loggedIn("13700000312"), "别人的报修");
        String token = loggedIn("13700000313");
        int mine = fileRepair(token, "我的报修");
        FeedbackDetailActivity screen = open(mine);
        waitUntil(shows(screen, "我的报修"));
        screen.findViewById(R.id.tv_send).performClick();
        waitUntil(toast(screen.getString(R.string.text_input_comment_content)));
        settle(300);
        assertEquals(1, FeedbackActivityTest.http("GET", "api/v1/repair/feedbacks/" + mine, token, null)
                .getAsJsonObject("repairFeedback").getAsJsonArray("comments").size());

        FeedbackDetailActivity refused = open(others);
        waitUntil(toast("反馈不存在"));
        assertFalse(texts(refused).contains("别人的报修"));
    }
}
