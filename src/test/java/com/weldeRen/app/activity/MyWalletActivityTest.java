package com.weldeRen.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldeRen.app.R;
import com.weldeRen.app.support.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Jobs 21, 23, 24: the wallet, the recharge records, the coupons. */
public class MyWalletActivityTest extends AppTest {

    /** An unpaid Alipay recharge order: the server keeps it as a wallet record. */
    static void rechargeOrder(String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:18080/api/v2/recharge/recharge").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", token);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write("{\"channel\":1,\"amount_id\":1}".getBytes(StandardCharsets.UTF_8));
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void walletShowsBalanceAndRecordsPageByPage() throws Exception {
        String token = loggedIn("13700000021");
        for (int i = 0; i < 32; i++) {
            rechargeOrder(token);
        }
        final MyWalletActivity wallet = start(MyWalletActivity.class);
        final RecyclerView records = (RecyclerView) wallet.findViewById(R.id.rv_recharge_record);
        final View more = wallet.findViewById(R.id.tv_more);
        // The first page holds 30 records: the wallet shows 20 of them and "more".
        waitUntil(() -> records.getAdapter().getItemCount() == 20 && texts(wallet).contains("20.0"));
        assertTrue(texts(wallet).contains("支付宝充值"));
        assertEquals(View.VISIBLE, more.getVisibility());
        settle(500); // the first resume's second load of page 1 is answered before the next page is asked for
        more.performClick();
        waitForNext(wallet, ReChargeRecordActivity.class);
        final RecyclerView all = (RecyclerView) start(ReChargeRecordActivity.class).findViewById(R.id.rv_recharge_record);
        waitUntil(() -> all.getAdapter().getItemCount() == 30);

        // The user scrolls to the list's end: the next page (the last two records) is added.
        records.smoothScrollToPosition(19);
        waitUntil(() -> records.getAdapter().getItemCount() == 22);
        assertEquals(View.GONE, more.getVisibility());
        // Past the last page the answer is empty: the rows stay.
        records.smoothScrollToPosition(1);
        settle(500);
        assertEquals(22, records.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, records.getVisibility());
        assertEquals(View.GONE, wallet.findViewById(R.id.tv_no_record).getVisibility());

        // A user with no records sees the empty label.
        loggedIn("13700000026");
        final MyWalletActivity empty = start(MyWalletActivity.class);
        waitUntil(() -> empty.findViewById(R.id.tv_no_record).getVisibility() == View.VISIBLE);
    }

    @Test
    public void rechargeRecordsWithExpiredTokenAreListedOnceAfterResume() throws Exception {
        String token = loggedIn("13700000023");
        rechargeOrder(token);
        rechargeOrder(token);
        server.expireToken(token);
        ActivityController<ReChargeRecordActivity> c = Robolectric.buildActivity(ReChargeRecordActivity.class).setup();
        final RecyclerView list = (RecyclerView) c.get().findViewById(R.id.rv_recharge_record);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);

        // Back from another app: the rows are not repeated.
        c.pause().stop().restart().start().resume();
        settle(500);
        assertEquals(2, list.getAdapter().getItemCount());

        // No records: the empty state.
        loggedIn("13700000024");
        final ReChargeRecordActivity empty = start(ReChargeRecordActivity.class);
        waitUntil(() -> empty.findViewById(R.id.ll_no_list).getVisibility() == View.VISIBLE);
    }

    @Test
    public void couponTabs() {
        CouponActivity coupons = start(CouponActivity.class);
        RecyclerView list = (RecyclerView) coupons.findViewById(R.id.rv_coupon);
        TabLayout tabs = (TabLayout) coupons.findViewById(R.id.tab);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(coupons.getResources().getColor(R.color.color_text_purple), label(tabs, "未使用").getCurrentTextColor());
        assertEquals(coupons.getResources().getColor(R.color.colorBlack), label(tabs, "已使用").getCurrentTextColor());

        tabs.getTabAt(1).select();
        assertEquals(2, list.getAdapter().getItemCount());
    }

    static TextView label(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = label(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
