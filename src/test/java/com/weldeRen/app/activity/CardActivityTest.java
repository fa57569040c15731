/*
 * Walks one user through binding and unbinding a card on CardActivity, whose bind steps are
 * swapped into fl_container. step() settles the looper and reads from the step now shown.
 * sendCode() clicks the SMS button, then fetches the code the server sent to the reserved phone.
 * typeCode() fills the four boxes and submits.
 */
package com.weldeRen.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.weldeRen.app.R;
import com.weldeRen.app.support.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Job 25: my charge cards; bind and unbind with the code sent to the card's reserved phone. */
public class CardActivityTest extends AppTest {
    /**
     * PHONE must be CARD's reserved phone on the server, because sendCode reads the code sent to
     * it; step 2 shows it masked as 139****0002.
     */
    private static final String CARD = "88880002", PHONE = "13900000002";

    private CardActivity cards;

    @Test
    public void bindThenUnbindWithTheReservedPhonesCode() {
        loggedIn("13700000025");
        cards = start(CardActivity.class);
        waitUntil(() -> view(R.id.ll_no_card).getVisibility() == View.VISIBLE);
        view(R.id.btn_no_card_commit).performClick();

        // Step 1: the card number, which may not be empty.
        step(R.id.btn_commit).performClick();
        assertEquals("请输入卡号", ShadowToast.getTextOfLatestToast());
        ((EditText) step(R.id.ed_bind_card)).setText(CARD);
        step(R.id.btn_commit).performClick();

        // Step 2: the code sent to the card's reserved phone; none typed is refused, a wrong one fails.
        waitUntil(() -> "139****0002".equals(((TextView) step(R.id.tv_phone)).getText().toString()));
        step(R.id.btn_commit).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        String code = sendCode();
        // Three digits fill only three of the four boxes, and the screen refuses that with the
        // same prompt as an empty code.
        typeCode(code.substring(0, 3));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // Any wrong code will do; choosing 1111 when the real code happens to be 0000 keeps the
        // guess wrong.
        typeCode(code.equals("0000") ? "1111" : "0000");
        waitUntil(() -> texts(cards).contains("绑定失败"));

        // Retry, then the right code binds the card.
        step(R.id.btn_commit).performClick();
        ((EditText) step(R.id.ed_bind_card)).setText(CARD);
        step(R.id.btn_commit).performClick();
        typeCode(sendCode());
        waitUntil(() -> texts(cards).contains("绑定成功"));
        step(R.id.ll_bg).performClick();
        final RecyclerView list = (RecyclerView) view(R.id.rv_card);
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && texts(cards).contains(CARD));

        // Unbind from the card's row.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_unbind).performClick();
        assertTrue(texts(cards).contains("解绑"));
        typeCode(sendCode());
        waitUntil(() -> texts(cards).contains("解绑成功"));
        step(R.id.ll_bg).performClick();
        waitUntil(() -> view(R.id.ll_no_card).getVisibility() == View.VISIBLE);
    }

    private View view(int id) {
        return cards.findViewById(id);
    }

    /** A view of the bind step shown now. */
    private View step(int id) {
        settle(100);
        // The first child of fl_container is taken as the step on screen, so the settle before it
        // lets a step change finish first.
        return ((ViewGroup) view(R.id.fl_container)).getChildAt(0).findViewById(id);
    }

    private String sendCode() {
        // Clearing the toasts first means the wait below sees only the toast from this click, not
        // one from an earlier send.
        ShadowToast.reset();
        step(R.id.tv_getSms).performClick();
        waitUntil(() -> "验证码已发送到预留手机".equals(ShadowToast.getTextOfLatestToast()));
        return server.smsCode(PHONE);
    }

    private void typeCode(String code) {
        int[] boxes = {R.id.ed_sms_1, R.id.ed_sms_2, R.id.ed_sms_3, R.id.ed_sms_4};
        // Fills one box per character, so the code may have at most four characters.
        for (int i = 0; i < code.length(); i++) {
            ((EditText) step(boxes[i])).setText(code.substring(i, i + 1));
        }
        step(R.id.btn_commit).performClick();
    }
}
