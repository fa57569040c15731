/*
 * Passes each intent the WeChat SDK delivers to IWXAPI.handleIntent, which then calls onReq or
 * onResp on this activity. Unlike the login callback, onResp broadcasts every response, success or
 * not, with its errCode as an int extra. The receiver therefore has to tell the outcomes apart by
 * that code. The activity then finishes.
 */
package com.weldeRen.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付回调页。把结果码广播给充值页（ReChargeActivity 的
 * WeChatPayResultReceiver，extra "errCode"），然后关闭。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    // 微信发来的请求，本应用不处理
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // A receiver hears this only if it is registered for this exact action string on the same
        // LocalBroadcastManager.
        Intent intent = new Intent("WeChatPayResultReceiver");
        intent.putExtra("errCode", resp.errCode);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        finish();
    }
}
