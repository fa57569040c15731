/*
 * Lets the user top up either the account balance or a card, picking an amount from a grid and
 * paying through Alipay or WeChat Pay. init reads the current balance, registers the WeChat API
 * and asks RechargePresenter for amounts, which return through setRechargeAmount. Choosing another
 * account in ChooseAccountActivity reloads the amounts through onActivityResult. The commit button
 * sends the checked amount id to one of four presenter calls, and the presenter replies with
 * startAlipay or startWechatPay. Both payment paths end by opening RechargeResultActivity with a
 * boolean "result" extra.
 */
package com.weldeRen.app.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.weldeRen.app.MVP.rechage.contract.RechargeContract;
import com.weldeRen.app.MVP.rechage.presenter.RechargePresenter;
import com.weldeRen.app.R;
import com.weldeRen.app.adapter.Grid_Recharge_Amount_Adapter;
import com.weldeRen.app.base.BaseActivity;
import com.weldeRen.app.net.entity.ResponseBody.RechargeAmountResponse;
import com.weldeRen.app.net.entity.ResponseBody.RechargeWeChatResponse;
import com.weldeRen.app.net.entity.bean.AccountBean;
import com.weldeRen.app.net.entity.bean.PayResult;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class ReChargeActivity extends BaseActivity<RechargePresenter> implements View.OnClickListener, RechargeContract.View {

    @BindView(R.id.rl_alipay)
    RelativeLayout rl_alipay;
    @BindView(R.id.rl_wechat)
    RelativeLayout rl_wechat;
    @BindView(R.id.btn_commit)
    Button btn_commit;
    @BindView(R.id.rl_account)
    RelativeLayout rl_account;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.iv_account)
    ImageView iv_account;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.gv_recharge_amount)
    GridView gv_recharge_amount;
    @BindView(R.id.cb_wechat)
    ImageView cb_wechat;
    @BindView(R.id.cb_alipay)
    ImageView cb_alipay;

    private WeChatPayResultReceiver resultReceiver;

    private String balance;
    /**
     * The account being recharged. Type 1 is the account balance, and types 2 and 3 are cards. It
     * starts as type 1 in init and is replaced in onActivityResult.
     */
    private AccountBean bean;
    private IWXAPI api;//微信api
    /**
     * Message code for the Alipay result that the pay thread posts to alipayHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Request code for ChooseAccountActivity, and onActivityResult acts only on this code.
     */
    private static final int REQUEST_CODE = 1;

    /**
     * Set by the two payment rows and read only when the commit button is pressed. True chooses
     * Alipay.
     */
    private boolean isAlipay = true;

    /**
     * One flag per amount in list, handed to the adapter and rebuilt with each new amount list.
     */
    private Boolean[] checks;

    private Grid_Recharge_Amount_Adapter adapter;

    private List<RechargeAmountResponse.AmountsBean> list;

    /**
     * Created on the main thread while the activity is constructed, so results posted from the pay
     * thread are handled here on the UI thread, where toasts and activity starts are allowed.
     */
    private Handler alipayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // PayResult parses the raw string from PayTask. Only a status equal to "9000"
                    // goes to the success branch, and TextUtils.equals returns false for a null
                    // status, so a null status also counts as failure.
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showShortToast(R.string.toast_pay_success);
                        // Both branches open RechargeResultActivity and differ only in the
                        // "result" flag.
                        Bundle bundle=new Bundle();
                        bundle.putBoolean("result",true);
                        startActivity(RechargeResultActivity.class,bundle);
                    } else {
                        showShortToast(R.string.text_pay_failed);
                        Bundle bundle=new Bundle();
                        bundle.putBoolean("result",false);
                        startActivity(RechargeResultActivity.class,bundle);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_re_charge);
    }

    @Override
    protected void initViews() {
        setStatusbar(this);
        hideTopBar(false);
        setTopTitle(R.string.text_recharge);
    }

    @Override
    protected void initEvents() {
        btn_commit.setOnClickListener(this);
        rl_alipay.setOnClickListener(this);
        rl_wechat.setOnClickListener(this);
        rl_account.setOnClickListener(this);
    }

    @Override
    protected void init() {
        // The starter must put a "balance" string in the extras, and the same value is forwarded
        // to ChooseAccountActivity.
        balance = getIntent().getExtras().getString("balance");
        tv_balance.setText(getString(R.string.text_can_use_balance, balance));
        // The default account is the balance account (type 1), which is used until another is
        // picked.
        bean = new AccountBean(balance, 1, false);

        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID");
        // Registers the app id with the WeChat client before any sendReq is made through api.
        api.registerApp("WECHAT_APP_ID");

        list = new ArrayList<>();
        presenter.getRechargeAmount();
    }

    @Override
    protected RechargePresenter obtainPresenter() {
        return new RechargePresenter(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending Alipay result so it cannot start RechargeResultActivity after this
        // activity is destroyed.
        alipayHandler.removeCallbacksAndMessages(null);

        // The receiver exists only once a WeChat payment has been started.
        if (resultReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(resultReceiver);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                judgeBeforeRecharge(isAlipay);
                break;

            case R.id.rl_alipay:
                // The two ImageViews act as a single choice: selecting one row marks the other as
                // unchecked.
                cb_alipay.setImageResource(R.drawable.rech_select);
                cb_wechat.setImageResource(R.drawable.rech_unchecked);
                isAlipay = true;
                break;

            case R.id.rl_wechat:
                cb_wechat.setImageResource(R.drawable.rech_select);
                cb_alipay.setImageResource(R.drawable.rech_unchecked);
                isAlipay = false;
                break;


            case R.id.rl_account:
                Bundle bundle = new Bundle();
                bundle.putString("balance", balance);
                Intent intent = new Intent(this, ChooseAccountActivity.class);
                intent.putExtras(bundle);
                // The picked account comes back through onActivityResult under REQUEST_CODE.
                startActivityForResult(intent, REQUEST_CODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the current account and amounts unchanged.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            // The bean is replaced before the switch, so a type other than 1 to 3 still becomes
            // the account used at commit, with the labels left as they were.
            bean = (AccountBean) data.getSerializableExtra("account");
            switch (bean.getType()) {
                case 1:
                    tv_type.setText("账户余额");
                    iv_account.setImageResource(R.drawable.rech_acc_balance);
                    tv_balance.setText(getString(R.string.text_can_use_balance, bean.getBalance()));
                    // The balance account reloads amounts with no argument. Card types instead
                    // show the bean's balance value as-is and pass it to getCardRechargeAmount.
                    presenter.getRechargeAmount();
                    break;
                case 2:
                    tv_type.setText("实体卡");
                    iv_account.setImageResource(R.drawable.rech_card);
                    tv_balance.setText(bean.getBalance());
                    presenter.getCardRechargeAmount(bean.getBalance());
                    break;

                case 3:
                    tv_type.setText("临时卡");
                    iv_account.setImageResource(R.drawable.rech_tem_card);
                    tv_balance.setText(bean.getBalance());
                    presenter.getCardRechargeAmount(bean.getBalance());
                    break;
            }
        }
    }

    /**
     * Picks one of four presenter calls by payment method and account type. Types 2 and 3 share
     * the card branch, which also passes the bean's balance value. Example: with WeChat selected
     * and a type 3 account, this calls cardWechatRecharge(amount_id, bean.getBalance()). The
     * amount id comes from the adapter, so setRechargeAmount must already have run.
     */
    public void judgeBeforeRecharge(boolean isAlipay) {
        int amount_id = adapter.getCheckedMoneyId();
        if(isAlipay) {
            if(bean.getType() == 1) {
                presenter.getAlipayRechargeInfo(amount_id);
            }else {
                presenter.cardAlipayRecharge(amount_id,bean.getBalance());
            }
        }else {
            if(bean.getType() == 1) {
                presenter.getWeChatRechargeInfo(amount_id);
            }else {
                presenter.cardWechatRecharge(amount_id,bean.getBalance());
            }
        }
    }

    @Override
    public void showError(int errorCode) {

    }

    @Override
    public void showEmpty(String msg) {
        showShortToast(msg);
    }

    @Override
    public void startAlipay(final String payInfo) {
        // PayTask.pay blocks until the Alipay flow finishes, so it runs on a new thread. That
        // thread hands its result string to alipayHandler instead of touching views itself.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(ReChargeActivity.this);
                String result = alipay.pay(payInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                alipayHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void startWechatPay(RechargeWeChatResponse.PayInfoBean payInfo) {
        // Each PayReq field is copied unchanged from the pay info the presenter supplies.
        PayReq request = new PayReq();
        request.appId = payInfo.getAppid();
        request.partnerId = payInfo.getPartnerid();
        request.prepayId = payInfo.getPrepayid();
        request.packageValue = payInfo.getPackageX();
        request.nonceStr = payInfo.getNoncestr();
        request.timeStamp = payInfo.getTimestamp();
        request.sign = payInfo.getSign();
        // The payment result does not return here. It arrives later as a local broadcast to the
        // receiver registered below.
        api.sendReq(request);

        // only one receiver may listen for the pay result at a time
        if (resultReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(resultReceiver);
        }
        resultReceiver = new WeChatPayResultReceiver();
        // The action string is the receiver's simple class name, so whatever sends the result
        // broadcast must use that same action and include an int "errCode" extra.
        IntentFilter filter = new IntentFilter(WeChatPayResultReceiver.class.getSimpleName());
        LocalBroadcastManager.getInstance(this).registerReceiver(resultReceiver, filter);
    }

    @Override
    public void setRechargeAmount(RechargeAmountResponse response) {
        // A new list and a new adapter are built on each call, so a reload after changing account
        // replaces the whole grid.
        list = new ArrayList<>();
        list.addAll(response.getAmounts());

        // A Boolean[] starts filled with null, so every entry is set to false before the first one
        // is checked. Example: three amounts give {true, false, false}, while an empty response
        // gives an empty array with nothing checked.
        checks = new Boolean[list.size()];
        for (int i = 0; i < checks.length; i++) {
            checks[i] = false;
        }
        if (checks.length > 0) {
            checks[0] = true;
        }

        adapter = new Grid_Recharge_Amount_Adapter(list, this, checks);
        gv_recharge_amount.setAdapter(adapter);
    }

    /**
     * Turns the WeChat pay result broadcast into a RechargeResultActivity screen.
     */
    class WeChatPayResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing errCode extra reads as -1.
            int errcode = intent.getIntExtra("errCode", -1);
            switch (errcode) {
                // User cancel has no statements of its own and falls through, so it shows the same
                // failure screen as ERR_COMM.
                case BaseResp.ErrCode.ERR_USER_CANCEL:

                case BaseResp.ErrCode.ERR_COMM:
                    Intent resultIntent = new Intent(ReChargeActivity.this, RechargeResultActivity.class);
                    Bundle failBundle=new Bundle();
                    failBundle.putBoolean("result", false);
                    resultIntent.putExtras(failBundle);
                    // If a RechargeResultActivity is already in the task, CLEAR_TOP removes the
                    // activities above it rather than stacking another on top.
                    resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(resultIntent);
                    break;

                // Codes other than these three cases open no result screen.
                case BaseResp.ErrCode.ERR_OK:
                    Bundle successBundle=new Bundle();
                    successBundle.putBoolean("result",true);
                    startActivity(RechargeResultActivity.class,successBundle);
                    break;
            }
        }
    }
}
