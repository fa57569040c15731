/*
 * Shows the signed-in user's profile header, routes taps to the settings, about, feedback and
 * message screens, and offers a bottom share dialog that sends the app's share text and link to
 * QQ, WeChat chat, WeChat timeline or Weibo. On resume it starts a header wave animation and,
 * after a 300 ms delay, asks the presenter for user info; setUserInfo, the contract's view
 * callback, then fills in the avatar, nickname and gender icon. The share dialog, the Weibo share
 * handler and the QQ and WeChat SDK objects are built once in initViews and init, and are then
 * shared by onClick and the result callbacks. QQ share results come back through onActivityResult
 * and Weibo results through onNewIntent; both end in listener methods that dismiss the dialog and
 * show a toast.
 */
package com.weldeRen.app.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.weldeRen.app.MVP.PCenter.contract.PCenterContract;
import com.weldeRen.app.MVP.PCenter.presenter.PCenterPresenter;
import com.weldeRen.app.R;
import com.weldeRen.app.base.BaseActivity;
import com.weldeRen.app.net.entity.ResponseBody.UserResponse;
import com.weldeRen.app.utils.SharedPerferencesUtils;
import com.weldeRen.app.utils.ui.ImageViewUtils;
import com.weldeRen.app.view.HeaderWaveHelper;
import com.weldeRen.app.view.HeaderWaveView;
import com.weldeRen.app.view.MyScrollView;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class PersonCerterActivity extends BaseActivity<PCenterPresenter> implements View.OnClickListener, PCenterContract.View, WbShareCallback {
    @BindView(R.id.rl_share)
    RelativeLayout rl_share;
    @BindView(R.id.rl_setting)
    RelativeLayout rl_setting;
    @BindView(R.id.rl_about)
    RelativeLayout rl_about;
    @BindView(R.id.rl_feedback)
    RelativeLayout rl_feedback;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.iv_gender)
    ImageView iv_gender;
    @BindView(R.id.rl_Left)
    RelativeLayout rl_Left;
    @BindView(R.id.rl_Right)
    RelativeLayout rl_Right;



    /**
     * Bottom sheet built once in initShareDialog; shown by the share row and closed by its cancel
     * button or by the share result callbacks.
     */
    private Dialog dialog_share;

    /**
     * Replaced on every QQ share so no keys from an earlier share carry over.
     */
    private Bundle params;
    public static IWXAPI api;
    private UserResponse userResponse;
    /**
     * Created in init; used by shareToQQorZone and to route results in onActivityResult.
     */
    private Tencent mTencent;
    /**
     * Drives the header wave; started on resume and when scrolled near the top, cancelled on pause
     * or when scrolled past 85 px.
     */
    private HeaderWaveHelper mHeaderWaveHelper;


    /**
     * Registered in initViews; onNewIntent hands it the returned intent so the WbShareCallback
     * methods below fire.
     */
    private WbShareHandler mShardHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_person_certer);
    }

    @Override
    protected void initViews() {
        initShareDialog();
        setRightButton("PersonCerter");
        setStatusbar(this);
        hideTopBar(false);
        setTopTitle(" ");
        initBcakAnim();

        // The Weibo SDK is installed with the app's auth info before the share handler is created
        // and registered.
        WbSdk.install(this,new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", "null"));
        mShardHandler = new WbShareHandler(this);
        mShardHandler.registerApp();
    }

    /**
     * Links the header wave to scroll position, reading getScrollY() rather than the callback's
     * parameters: for example, scrollY 86 cancels the animation, while scrollY 85 or less restarts
     * it.
     */
    private void initBcakAnim() {
        HeaderWaveView waveView = (HeaderWaveView) findViewById(R.id.header_wave_view);
        ImageView imageView = (ImageView) findViewById(R.id.imageView);
        final MyScrollView mScrollView = (MyScrollView)findViewById(R.id.sv);
        mHeaderWaveHelper = new HeaderWaveHelper(waveView, Color.parseColor("#FF5198FE"), Color.parseColor("#1c71e4"), imageView);
        mScrollView.setScrollListener(new MyScrollView.ScrollListener() {
            @Override
            public void scrollOritention(int l, int t, int oldl, int oldt) {
                if (mScrollView.getScrollY()> 85){
                    mHeaderWaveHelper.cancel();
                }else {
                    mHeaderWaveHelper.start();
                }
            }
        });
    }

    /**
     * Builds the share sheet as a full-width, content-height dialog pinned to the bottom of the
     * screen, with a transparent window background and the select_card animation; every button
     * routes to this activity's onClick, and tapping outside closes it.
     */
    private void initShareDialog() {
        dialog_share = new Dialog(this, R.style.Dialog_FullScreen);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_share, null);

        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_qq = (TextView) view.findViewById(R.id.tv_qq);
        TextView tv_weibo = (TextView) view.findViewById(R.id.tv_weibo);
        TextView tv_wechat = (TextView) view.findViewById(R.id.tv_wechat);
        TextView tv_circelfrient = (TextView) view.findViewById(R.id.tv_circelfrient);

        tv_cancel.setOnClickListener(this);
        tv_qq.setOnClickListener(this);
        tv_weibo.setOnClickListener(this);
        tv_wechat.setOnClickListener(this);
        tv_circelfrient.setOnClickListener(this);

        dialog_share.setContentView(view);
        dialog_share.setCanceledOnTouchOutside(true);
        Window window = dialog_share.getWindow();
        // The attributes are edited and then written back with setAttributes, which is what
        // applies the full width and wrap height.
        WindowManager.LayoutParams lp = dialog_share.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.select_card);
    }

    @Override
    protected void initEvents() {
        rl_setting.setOnClickListener(this);
        rl_about.setOnClickListener(this);
        rl_feedback.setOnClickListener(this);
        rl_share.setOnClickListener(this);
        iv_head.setOnClickListener(this);
        rl_Left.setOnClickListener(this);
        rl_Right.setOnClickListener(this);
    }

    @Override
    protected void init() {
        // Creates the QQ and WeChat SDK entry points; the WeChat API is registered with the same
        // app id before share2Wx calls sendReq on it.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");


    }

    @Override
    protected PCenterPresenter obtainPresenter() {
        return new PCenterPresenter(this);
    }

    @Override
    public void onClick(View v) {
        // One handler serves both the activity rows and the share dialog buttons, which all
        // register this activity as listener. The WeChat chat button passes true (session) and the
        // timeline button passes false; Weibo gets a message with webpage, text and image parts.
        switch (v.getId()) {
            case R.id.rl_setting:
                // Started for a result so that onActivityResult refreshes the profile on return.
                startActivityForResult(null, 0, SettingActivity.class);
                break;
            case R.id.rl_about:
                startActivity(AboutActivity.class);
                break;
            case R.id.rl_feedback:
                startActivity(QuestionActivity.class);
                break;
            case R.id.rl_share:
                dialog_share.show();
                break;
            case R.id.iv_head:
                startActivity(SettingActivity.class);
                break;
            case R.id.tv_qq:
                shareToQQorZone(false);
                break;
            case R.id.tv_wechat:
                share2Wx(true);
                break;
            case R.id.tv_weibo:
                WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
                weiboMessage.mediaObject = getWebpageObj();
                weiboMessage.textObject = getTextObj();
                weiboMessage.imageObject = getImageObj();
                mShardHandler.shareMessage(weiboMessage,false);
                break;
            case R.id.tv_circelfrient:
                share2Wx(false);
                break;
            case R.id.tv_cancel:
                dialog_share.dismiss();
                break;
            case R.id.rl_Left:
                finish();
                break;
            case R.id.rl_Right:
                startActivity(MessageActivity.class);
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Weibo returns share results as a new intent; passing it along with this activity as
        // callback triggers onWbShareSuccess, onWbShareCancel or onWbShareFail.
        mShardHandler.doResultIntent(intent,this);
    }

    /**
     * 创建文本消息对象。
     *
     * @return 文本消息对象。
     */
    private TextObject getTextObj() {
        TextObject textObject = new TextObject();
        textObject.text = getString(R.string.text_share_content);
        textObject.title = "悠享充";
        textObject.actionUrl = "http://www.baidu.com";
        return textObject;
    }

    /**
     * Decodes the full logo resource into a new bitmap on every call, for the Weibo image part.
     */
    private ImageObject getImageObj() {
        ImageObject imageObject = new ImageObject();
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.logo_1024);
        imageObject.setImageObject(bitmap);
        return imageObject;
    }

    /**
     * Builds the Weibo webpage part with a fresh GUID identifier, the app title, the share text, a
     * logo thumbnail and the share address string resource.
     */
    private WebpageObject getWebpageObj() {
        WebpageObject mediaObject = new WebpageObject();
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = "悠享充";
        mediaObject.description = getString(R.string.text_share_content);
        // 设置 Bitmap 类型的缩略图
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.logo_1024);
        mediaObject.setThumbImage(bitmap);
        mediaObject.actionUrl = getString(R.string.text_share_address);
        return mediaObject;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the wave while the screen is not in front; onResume restarts it.
        mHeaderWaveHelper.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mHeaderWaveHelper.start();
        // The profile is refreshed every time the screen comes to front; the request is posted on
        // a new main-thread Handler and runs 300 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.getUserInfo();

            }
        }, 300);
    }

    @Override
    public void showError(int errorCode) {

    }

    @Override
    public void showEmpty(String msg) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The QQ SDK sees every result first so mIUiListener can report a share; the profile is
        // then refreshed for any result, including the return from settings. For request code
        // 10100 with one of the three listed result codes, the data is also passed to
        // handleResultData.
        Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
        presenter.getUserInfo();
        if (requestCode == 10100) {
            if (resultCode == 10103 || resultCode == 10104 || resultCode == 11103) {
                Tencent.handleResultData(data, mIUiListener);
            }
        }
    }

    /**
     * QQ或者Z空间分享
     *
     * @param isZone
     */
    private void shareToQQorZone(Boolean isZone) {
        // Builds a fresh bundle on each call; cflag is set only when isZone is true, otherwise
        // cflag is left out of the bundle. Title, summary and target link come from string
        // resources, while the image is a fixed remote icon address.
        params = new Bundle();
        if (isZone) {
            params.putInt("cflag", 1);//QZONE
        }
        params.putInt("req_type", 1);
        params.putString("title", getString(R.string.text_appName));// 标题
        params.putString("summary", getString(R.string.text_share_content));// 摘要
        params.putString("targetUrl", getString(R.string.text_share_address));// 内容地址
        params.putString("imageUrl", "https://cdn.sharehost.example/icon.png");// 网络图片地址
        mTencent.shareToQQ(PersonCerterActivity.this, params, mIUiListener);
    }

    /**
     * 分享到微信
     *
     * @param isShareFriend
     */
    private void share2Wx(boolean isShareFriend) {
        // Builds a webpage message from the share address, with the app name as title and the
        // share text as description; true sends it to a chat session, false to the timeline.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = getString(R.string.text_share_address);
        //创建消息对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = getString(R.string.text_appName);
        msg.description = getString(R.string.text_share_content);
        //发送对象
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = isShareFriend ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        //调用api接口
        api.sendReq(req);
    }

    /**
     * Returns a tag that changes every millisecond: null gives only the current time in ms,
     * otherwise the type is prefixed, so "img" at time 12345 gives "img12345".
     */
    private String buildTransaction(String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public void setUserInfo(UserResponse response) {
        // Caches the response, loads the avatar with a default head placeholder, shows the
        // username and saves the user id as the customer id in shared preferences.
        userResponse = response;
        ImageViewUtils.loadImage(this, response.getHead_image(), iv_head, R.drawable.per_cent_img_head);
        tv_nickname.setText(response.getUsername());
        SharedPerferencesUtils.setCustomerId(this, response.getId());
        // The constant is on the left so a null gender takes the else branch; only the exact value
        // 女 (female) shows the female icon, and anything else shows the male icon.
        if ("女".equals(response.getGender())) {
            iv_gender.setImageResource(R.drawable.gen_female);
        } else {
            iv_gender.setImageResource(R.drawable.gen_male);
        }
    }

    /**
     * Receives QQ share results: completion and error close the sheet and toast success or
     * failure, while cancel does nothing and leaves the sheet open.
     */
    private IUiListener mIUiListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            dialog_share.dismiss();
            showShortToast("分享成功");
        }

        @Override
        public void onError(UiError uiError) {
            dialog_share.dismiss();
            showShortToast("分享失败");
        }

        @Override
        public void onCancel() {

        }
    };

    /**
     * Weibo success and cancel close the sheet; failure below only shows a toast and leaves the
     * sheet open.
     */
    @Override
    public void onWbShareSuccess() {
        dialog_share.dismiss();
        showShortToast("分享成功");
    }

    @Override
    public void onWbShareCancel() {
        dialog_share.dismiss();
        showShortToast("取消分享");
    }

    @Override
    public void onWbShareFail() {
        showShortToast("分享失败");
    }
}
