/*
 * Drives the recharge screen under Robolectric against the test server. One test reaches the
 * screen from the wallet and pays by Alipay. The other adds a temporary card, pays for it by
 * WeChat and then deletes it. Both payments end on the result screen as failed. The chooseAccount
 * helper stores the intent it opened in the chosen field, and the second test passes that intent
 * to receiveResult so the recharge screen can match the reply to its request.
 */
package com.weldeRen.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.weldeRen.app.R;
import com.weldeRen.app.support.AppTest;
import com.weldeRen.app.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Job 22: recharge the account or a card, by Alipay or WeChat; both answer unpaid. */
public class ReChargeActivityTest extends AppTest {

    @Test
    public void alipayFromWalletAnswersUnpaid() {
        loggedIn("13700000022");
        final MyWalletActivity wallet = start(MyWalletActivity.class);
        // Waits for the wallet to load the balance, which the recharge screen later shows as its
        // available balance.
        waitUntil(() -> texts(wallet).contains("20.0"));
        wallet.findViewById(R.id.tv_recharge).performClick();
        // waitForNext returns the intent the wallet started, and start builds the recharge screen
        // from it with the wallet's extras.
        ReChargeActivity recharge = start(waitForNext(wallet, ReChargeActivity.class), ReChargeActivity.class);
        final GridView amounts = (GridView) recharge.findViewById(R.id.gv_recharge_amount);
        // On a phone-sized screen the grid shows a cell for each amount.
        waitUntil(() -> amounts.getAdapter() != null && amounts.getAdapter().getCount() == 4 && amounts.getChildCount() == 4);
        assertTrue(texts(recharge).contains("可用余额：20.0元"));

        recharge.findViewById(R.id.btn_commit).performClick();
        // No payment option is clicked before commit, so the screen's preselected method is used;
        // the failure shows a toast and then opens the result screen.
        Intent result = waitForNext(recharge, RechargeResultActivity.class);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(start(result, RechargeResultActivity.class)).contains("充值失败"));
    }

    @Test
    public void tempCardByWechatCancelledThenDeleted() throws Exception {
        loggedIn("13700000027");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ReChargeActivity.class).putExtra("balance", "20.0");
        // The screen is started directly with a balance extra, and the controller is kept so the
        // test can drive its lifecycle by hand later.
        ActivityController<ReChargeActivity> c = Robolectric.buildActivity(ReChargeActivity.class, open).setup();
        final ReChargeActivity recharge = c.get();

        // Add a temporary card: an empty number and an unknown card are refused.
        final ChooseAccountActivity accounts = chooseAccount(recharge, 1);
        // The account list has one row here and two once the card is added, so chooseAccount waits
        // for 1 now and 2 below.
        accounts.findViewById(R.id.rl_commit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText number = (EditText) dialog.findViewById(R.id.ed_add);
        // The empty field is refused at once, so the toast is read without waiting, while the
        // unknown number needs a server round trip and a waitUntil.
        dialog.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入实体卡号", ShadowToast.getTextOfLatestToast());
        number.setText("99990000");
        dialog.findViewById(R.id.btn_commit).performClick();
        waitUntil(() -> "充电卡不存在".equals(ShadowToast.getTextOfLatestToast()));
        number.setText("88880003");
        dialog.findViewById(R.id.btn_commit).performClick();
        // A known card number closes the account screen with a result.
        waitUntil(accounts::isFinishing);
        // The recharge screen is paused and stopped, as while another screen covers it, then given
        // the result and restarted, so the chosen card arrives in lifecycle order.
        c.pause().stop();
        shadowOf(recharge).receiveResult(chosen, shadowOf(accounts).getResultCode(), shadowOf(accounts).getResultIntent());
        c.restart().start().resume();

        // The card's amounts.
        final GridView amounts = (GridView) recharge.findViewById(R.id.gv_recharge_amount);
        waitUntil(() -> texts(recharge).contains("临时卡") && amounts.getAdapter().getCount() == 3);
        // After settling, the count is checked again so that a later load cannot replace the
        // card's three amounts.
        settle(500);
        assertEquals(3, amounts.getAdapter().getCount());

        // WeChat pay: WeChat answers the app's entry screen that the user cancelled.
        recharge.findViewById(R.id.rl_wechat).performClick();
        recharge.findViewById(R.id.btn_commit).performClick();
        // Reads the private resultReceiver by reflection; once it is set, the screen is listening
        // for the payment answer.
        final Field receiver = ReChargeActivity.class.getDeclaredField("resultReceiver");
        receiver.setAccessible(true);
        waitUntil(() -> receiver.get(recharge) != null);
        // Another app's broadcast does not pass for WeChat's answer.
        recharge.sendBroadcast(new Intent("WeChatPayResultReceiver").putExtra("errCode", 0));
        settle(300);
        assertNull(nextStarted(recharge));
        // Starting WXPayEntryActivity with these extras hands it a pay response with error code
        // -2, after which the recharge screen must open the result screen with result false.
        start(new Intent(recharge, WXPayEntryActivity.class).putExtra("_wxapi_command_type", 5)
                .putExtra("_wxapi_baseresp_errcode", -2), WXPayEntryActivity.class);
        assertFalse(waitForNext(recharge, RechargeResultActivity.class).getBooleanExtra("result", true));

        // The temporary card is listed after the balance; a long press offers to delete it.
        final ChooseAccountActivity again = chooseAccount(recharge, 2);
        ListView list = (ListView) again.findViewById(R.id.lv_account);
        // The long-click listener is called directly on row 1, the temporary card, because row 0
        // is the balance.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 1);
        // The delete offer is a popup window whose first child is the delete item.
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.getChildAt(0).performClick();
        waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the delete, only the balance row is left.
        assertEquals(1, list.getAdapter().getCount());
    }

    /**
     * The intent chooseAccount last opened, kept so the recharge screen can be handed the account
     * screen's result for it.
     */
    private Intent chosen;

    /** Opens the account list from the recharge screen and waits for its rows. */
    private ChooseAccountActivity chooseAccount(ReChargeActivity recharge, final int rows) {
        recharge.findViewById(R.id.rl_account).performClick();
        chosen = waitForNext(recharge, ChooseAccountActivity.class);
        ChooseAccountActivity accounts = start(chosen, ChooseAccountActivity.class);
        final ListView list = (ListView) accounts.findViewById(R.id.lv_account);
        // Waits for both the adapter count and the laid-out children, since callers click or
        // long-press those children.
        waitUntil(() -> list.getAdapter().getCount() == rows && list.getChildCount() == rows);
        return accounts;
    }
}
