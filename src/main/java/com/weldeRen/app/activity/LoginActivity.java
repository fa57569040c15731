/*
 * Runs the login screen, which offers phone plus SMS code, WeChat and Alipay sign-in, and hands
 * the network work to a LoginPresener while implementing its view callbacks. Phone login happens
 * in a full-screen dialog built in initPhoneLoginDialog, and initEvents then wires that dialog's
 * views, so that order is required. The shared time field links the SMS countdown timer to the
 * phone field's watcher. A WeChat request registers a local broadcast receiver that forwards the
 * returned code to the presenter. On loginSuccess the customer id is stored and posted to
 * mHandler, which sets it as the push alias and retries through mAliasCallback.
 */
package com.weldeRen.app.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.weldeRen.app.MVP.login.contract.LoginCantrat;
import com.weldeRen.app.MVP.login.presenter.LoginPresener;
import com.weldeRen.app.R;
import com.weldeRen.app.base.BaseActivity;
import com.weldeRen.app.utils.CommonUtil;
import com.weldeRen.app.utils.SharedPerferencesUtils;
import com.weldeRen.app.utils.ui.InputMethodManagerUtils;
import com.weldeRen.app.utils.ui.KprogresshudUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.Set;

public class LoginActivity extends BaseActivity<LoginPresener> implements View.OnClickListener ,
        LoginCantrat.View {
    /**
     * These dialog views are found by hand in initPhoneLoginDialog rather than bound, because they
     * live in a separately inflated dialog layout.
     */
    private EditText ed_phone,ed_vcode;
    private Button btn_getVcode;
    private ImageView iv_close;
    @BindView(R.id.iv_wechat)
    ImageView iv_wechat;

    @BindView(R.id.iv_alipay)
    ImageView iv_alipay;
    @BindView(R.id.tv_Agreement)
    TextView tv_Agreement;

    @BindView(R.id.iv_phone)
    ImageView iv_phone;

    private Dialog dialog_login;
    private Button btn_login;
    private IWXAPI api;
    private WeChatLoginResultRecevier resultRecevier;


    /**
     * This is the what code for alias messages on mHandler, posted both by loginSuccess and by the
     * delayed retry in mAliasCallback.
     */
    private final static int MSG_SET_ALIAS = 1001;
    CountDownTimer timer;

    /**
     * Routes alias messages to JPush: msg.obj carries the alias string, tags are passed as null,
     * and the result comes back through mAliasCallback.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;
                default:
            }
        }
    };

    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            // Code 0 needs no action, and codes other than the retried one are dropped, so the
            // alias stays unset for them.
            switch (code) {
                case 0:
                    break;
                case 6002:
                    // retry setting the alias after a minute
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 60 * 1000);
                    break;
                default:
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_auto_login);

        MobclickAgent.setDebugMode(true);

        Log.i("TAG", CommonUtil.getAppInfo(this));
        Log.i("TAG",CommonUtil.sHA1(this));
    }

    @Override
    protected void initViews() {
        setStatusbar(this);
        hideTopBar(true);
        getBtnRight().setVisibility(View.GONE);
        initPhoneLoginDialog();

    }

    /**
     * Builds the phone-login dialog once per activity; iv_phone later only shows it and iv_close
     * dismisses it. The layout params set full width, content height and no dimming on the
     * window's attribute object.
     */
    private void initPhoneLoginDialog(){
        dialog_login=new Dialog(this,R.style.Dialog_FullScreen);
        View view= LayoutInflater.from(this).inflate(R.layout.dialog_phone_login,null);
        ed_phone = (EditText)view.findViewById(R.id.ed_phone);
        ed_vcode = (EditText)view.findViewById(R.id.ed_vcode);
        btn_getVcode = (Button)view.findViewById(R.id.btn_get_vode);
        btn_login = (Button)view.findViewById(R.id.btn_login);
        iv_close =(ImageView)view.findViewById(R.id.iv_close);

        dialog_login.setContentView(view);
        WindowManager.LayoutParams lp= dialog_login.getWindow().getAttributes();
        lp.width= WindowManager.LayoutParams.MATCH_PARENT;
        lp.height= WindowManager.LayoutParams.WRAP_CONTENT;
        lp.dimAmount=0f;

    }
    @Override
    protected void initEvents() {
        iv_phone.setOnClickListener(this);
        iv_wechat.setOnClickListener(this);
        iv_alipay.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        btn_getVcode.setOnClickListener(this);
        tv_Agreement.setOnClickListener(this);

        ed_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is restyled only while time is 60, meaning no countdown is running;
                // for example, after three ticks time is 57 and edits leave the button alone until
                // onFinish resets it.
                if(time==60) {
                    // Exactly 11 characters turns the button blue; this is only a length check,
                    // and the format is tested with phoneRegex on click.
                    if (s.length() == 11) {
                        btn_getVcode.setTextColor(getResources().getColor(R.color.white));
                        btn_getVcode.setBackgroundResource(R.drawable.shape_blue_get_vcode);
                    } else {
                        btn_getVcode.setTextColor(getResources().getColor(R.color.color_item_list_tv));
                        btn_getVcode.setBackgroundResource(R.drawable.shape_gray_get_vcode);
                    }
                }
            }
        });
        ed_vcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The login button looks active at exactly four characters, but btn_login only
                // rejects an empty code, so its appearance does not gate the request.
                if (s.length() == 4) {
                    btn_login.setTextColor(getResources().getColor(R.color.white));
                    btn_login.setBackgroundResource(R.drawable.shape_blue_get_vcode);
                } else {
                    btn_login.setTextColor(getResources().getColor(R.color.color_item_list_tv));
                    btn_login.setBackgroundResource(R.drawable.shape_gray_get_vcode);
                }

            }
        });

    }

    @Override
    protected void init() {

    }

    @Override
    protected LoginPresener obtainPresenter() {
        return new LoginPresener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending alias retries so no delayed message reaches JPush after the activity is
        // gone; the timer and receiver are released for the same reason.
        mHandler.removeCallbacksAndMessages(null);
        if(timer!=null) {
            timer.cancel();
        }
        if(resultRecevier!=null)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(resultRecevier);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_wechat:
                // On the WeChat path, the app is registered with the SDK, an auth request for user
                // info is sent, and the activity then listens for the result broadcast.
                api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID",true);
                api.registerApp("YOUR_WECHAT_APP_ID");
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "diandi_wx_login";
                api.sendReq(req);
                // Any receiver from a previous tap is unregistered first, so repeated taps leave
                // only one registered from here.
                if(resultRecevier!=null)
                    LocalBroadcastManager.getInstance(this).unregisterReceiver(resultRecevier);
                resultRecevier = new WeChatLoginResultRecevier();
                IntentFilter filter=new IntentFilter("com.weldeRen.app.WeChatLoginResultRecevier");
                LocalBroadcastManager.getInstance(this).registerReceiver(resultRecevier,filter);

                break;
            case R.id.iv_alipay:
                // Alipay login is left entirely to the presenter, which is given this activity.
                presenter.loginFormAlipay(this);
                break;
            case R.id.iv_phone:
                dialog_login.show();
                InputMethodManagerUtils.openInputBoard(ed_phone,this);
                break;
            case R.id.btn_get_vode:
                String phone = ed_phone.getText().toString().trim();
                // Only a number passing phoneRegex starts the countdown; otherwise a toast asks
                // for a valid number and nothing is sent.
                if(CommonUtil.phoneRegex(phone)) {
                    // The button stays unclickable for the countdown, and onFinish restores it,
                    // with its label reset and time back at 60.
                    btn_getVcode.setClickable(false);
                    // The countdown runs 60 s with a tick each second; every tick lowers time by
                    // one and shows it in the button text.
                    timer = new CountDownTimer(60000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            time--;
                            btn_getVcode.setText(getString(R.string.text_countdown_second, time));
                        }

                        @Override
                        public void onFinish() {
                            btn_getVcode.setText("验证");
                            time=60;
                            btn_getVcode.setClickable(true);
                        }
                    };
                    timer.start();
                    // The SMS request is sent after the timer starts, so the button stays locked
                    // until onFinish even if the request fails.
                    presenter.getSms(phone,3);
                }else {
                    showShortToast("请输入正确的手机号");
                }
                break;
            case R.id.btn_login:
                String phone_ = ed_phone.getText().toString().trim();
                String sms = ed_vcode.getText().toString().trim();
                // Only the code is checked here; the phone text goes to the presenter without a
                // regex check.
                if(TextUtils.isEmpty(sms)) {
                    showShortToast("请输入验证码");
                }else {
                    presenter.loginFormSms(phone_,sms);
                }
                break;
            case R.id.iv_close:
                dialog_login.dismiss();
                break;
            case R.id.tv_Agreement:
                Bundle bundle=new Bundle();
                bundle.putString("url","http://www.evpower.example/app/license.html");
                bundle.putBoolean("isZoom",true);
                bundle.putString("title","悠享充用户协议");
                // Opens the user agreement in WebActivity, passing the url, the zoom flag and the
                // title in the bundle.
                startActivity(WebActivity.class,bundle);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses any progress indicator when the screen pauses, so it is not left showing over
        // another screen.
        KprogresshudUtils.dismiss();
    }

    /**
     * Holds the seconds left in the SMS countdown; 60 means idle, and both the countdown and the
     * phone field's watcher read it.
     */
    private int time=60;
    @Override
    public void showError(int errorCode) {

    }

    @Override
    public void showEmpty(final String msg) {
        // Runs the toast on the UI thread, so the presenter may call this from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showShortToast(msg);
            }
        });

    }

    /**
     * Opens the main screen, stores the customer id, posts it as a string alias for JPush, then
     * finishes so going back does not return to login.
     */
    @Override
    public void loginSuccess(int id) {
        startActivity(MainActivity.class);
        SharedPerferencesUtils.setCustomerId(this,id);
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, String.valueOf(id)));
        finish();
    }

    @Override
    public void getSmsSuccess() {
        showShortToast("已发送短信");
    }

    /**
     * Receives the WeChat result broadcast on the action registered in onClick; a null code extra
     * is ignored, and otherwise the presenter exchanges the code through getWeChatOpenId.
     */
    class WeChatLoginResultRecevier extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String code = intent.getStringExtra("code");
            if(code != null) {
                presenter.getWeChatOpenId(code);
            }
        }
    }
}
