/*
 * Shows and edits the signed-in user's account settings: avatar, nickname, gender, password,
 * phone, cache, WeChat and Alipay binding, and logout. Every onResume asks the presenter for the
 * user, and its setUserInfo callback fills the labels and stores the response that later click
 * branches read as guards. Each edit sends a new UserInfoRequest through presenter.motifyUserInfo,
 * and updateUserInfo then fetches the user again so the screen shows the server's state. A new
 * avatar goes from the bottom dialog through a permission check, the photo picker and the upload,
 * and then into a modify request. WeChat binding sends an auth request and waits on a local
 * broadcast for the code.
 */
package com.weldeRen.app.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.weldeRen.app.MVP.setting.contract.SettingContract;
import com.weldeRen.app.MVP.setting.presenter.SettingPresenter;
import com.weldeRen.app.R;
import com.weldeRen.app.base.BaseActivity;
import com.weldeRen.app.base.BaseApplication;
import com.weldeRen.app.net.entity.RequestBody.UserInfoRequest;
import com.weldeRen.app.net.entity.ResponseBody.UserResponse;
import com.weldeRen.app.utils.CommonUtil;
import com.weldeRen.app.utils.PermissionHelper;
import com.weldeRen.app.utils.SharedPerferencesUtils;
import com.weldeRen.app.utils.ui.ImageViewUtils;
import com.lqr.picselect.LQRPhotoSelectUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends BaseActivity<SettingPresenter> implements View.OnClickListener, SettingContract.View {
    /**
     * Request code for the nickname editor; onActivityResult matches it to read back the edited
     * name.
     */
    private static final int REQUESTCODE_MOTIFY_USERNAME = 1;
    private static final int REQUESTCODE_MOTIFY_REALNAME = 2;
    @BindView(R.id.rl_change_head)
    RelativeLayout rl_change_head;
    @BindView(R.id.rl_nickname)
    RelativeLayout rl_nickname;
    @BindView(R.id.rl_clear_cache)
    RelativeLayout rl_clear_cache;
    @BindView(R.id.rl_bind_qq)
    RelativeLayout rl_qq;
    @BindView(R.id.rl_change_bindphone)
    RelativeLayout rl_change_bindphone;
    @BindView(R.id.rl_bind_alipay)
    RelativeLayout rl_bind_alipay;
    @BindView(R.id.rl_bind_wechat)
    RelativeLayout rl_bind_wechat;
    @BindView(R.id.rl_gender)
    RelativeLayout rl_gender;
    @BindView(R.id.rl_change_password)
    RelativeLayout rl_change_password;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_gender)
    TextView tv_gender;
    @BindView(R.id.btn_commit)
    Button btn_commit;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_alipay)
    TextView tv_alipay;
    @BindView(R.id.tv_qq_account)
    TextView tv_qq_account;
    @BindView(R.id.tv_cache_size)
    TextView tv_cache_size;
    @BindView(R.id.tv_change_bindphone)
    TextView tv_change_bindphone;
    @BindView(R.id.tv_wechat_account)
    TextView tv_wechat_account;
    /**
     * Built once in initChooseHead and reused for every avatar change; the photo picker's finish
     * callback dismisses it.
     */
    private Dialog dialog_choose_head;
    /**
     * Created in init(); onActivityResult forwards every result to it, so it must exist before any
     * result arrives.
     */
    private LQRPhotoSelectUtils mLqrPhotoSelectUtils;
    /**
     * Replaced on each checkPermission call; onRequestPermissionsResult forwards to it without a
     * null check, so a permission result is only expected after checkPermission has run.
     */
    private PermissionHelper mPermissionHelper;
    private Tencent mTencent;
    private IUiListener qqIUListener;
    private Dialog dialog_choose_gender;
    private TextView tv_female;
    private TextView tv_cancel_gender;
    private TextView tv_male;
    /**
     * A new instance is made for each edit, so each request sets only the one field being changed.
     */
    private UserInfoRequest userInfoRequest;
    /**
     * Assigned only when a WeChat bind starts, so it stays null otherwise, which onDestroy checks
     * before unregistering.
     */
    private WeChatLoginResultRecevier resultRecevier;
    private IWXAPI api;
    /**
     * Both this and userInfo are set to the same response in setUserInfo and stay null until the
     * first non-null fetch; this one supplies the current nickname to the editor.
     */
    private UserResponse currentUser;
    /**
     * Guards the WeChat and Alipay bind branches, which do nothing until a user has been loaded.
     */
    private UserResponse userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_setting);
        /*腾讯tauth*/
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
    }

    @Override
    protected void initViews() {
        setStatusbar(this);
        setTopTitle(R.string.text_setting);
        hideTopBar(false);
        initChooseHead();
        initChooseGender();
        // Shows the cache size string from the presenter once at start-up; the clear-cache dialog
        // refreshes it after clearing.
        tv_cache_size.setText(presenter.getCache());
    }

    /**
     * Inflates the avatar-source dialog, sends its three options to this activity's onClick, and
     * styles the window to full width, content height, transparent background, bottom gravity and
     * the select_card animation.
     */
    private void initChooseHead() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_choose_head, null);
        TextView tv_from_photo = (TextView) view.findViewById(R.id.tv_fromphoto);
        TextView tv_take_photo = (TextView) view.findViewById(R.id.tv_take_photo);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        tv_from_photo.setOnClickListener(this);
        tv_take_photo.setOnClickListener(this);
        dialog_choose_head = new Dialog(this, R.style.Dialog_FullScreen);
        dialog_choose_head.setContentView(view);
        dialog_choose_head.setCanceledOnTouchOutside(true);
        Window window = dialog_choose_head.getWindow();
        // The fetched attributes are only changed in place here; they take effect when passed back
        // by setAttributes at the end.
        WindowManager.LayoutParams lp = dialog_choose_head.getWindow().getAttributes();

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.select_card);
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
    }

    /**
     * Same window setup as initChooseHead, but the three gender options are kept in fields and
     * routed to onClick.
     */
    private void initChooseGender() {
        LinearLayout view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_choose_gender, null);
        tv_cancel_gender = (TextView) view.findViewById(R.id.tv_cancel_gender);
        tv_male = (TextView) view.findViewById(R.id.tv_male);
        tv_female = (TextView) view.findViewById(R.id.tv_female);
        tv_female.setOnClickListener(this);
        tv_male.setOnClickListener(this);
        tv_cancel_gender.setOnClickListener(this);
        dialog_choose_gender = new Dialog(this, R.style.Dialog_FullScreen);
        dialog_choose_gender.setContentView(view);
        dialog_choose_gender.setCanceledOnTouchOutside(true);
        Window window = dialog_choose_gender.getWindow();
        WindowManager.LayoutParams lp = dialog_choose_gender.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.select_card);
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
    }

    /**
     * Routes every row and the logout button to onClick, which tells them apart by view id.
     */
    @Override
    protected void initEvents() {
        rl_change_head.setOnClickListener(this);
        rl_nickname.setOnClickListener(this);
        rl_gender.setOnClickListener(this);
        rl_change_password.setOnClickListener(this);
        btn_commit.setOnClickListener(this);
        rl_clear_cache.setOnClickListener(this);
        rl_qq.setOnClickListener(this);
        rl_bind_wechat.setOnClickListener(this);
        rl_change_bindphone.setOnClickListener(this);
        rl_bind_alipay.setOnClickListener(this);
    }

    /**
     * Requests CAMERA and READ_EXTERNAL_STORAGE together. On grant it opens the camera when
     * isTakePhoto is true and the gallery otherwise. On denial it finishes the whole settings
     * screen.
     */
    private void checkPermission(final boolean isTakePhoto) {
        mPermissionHelper = new PermissionHelper(this);
        mPermissionHelper.checkPermisson(new PermissionHelper.OnPermissionListener() {
            @Override
            public void onAgreePermission() {
                if (isTakePhoto)
                    mLqrPhotoSelectUtils.takePhoto();
                else
                    mLqrPhotoSelectUtils.selectPhoto();
            }

            @Override
            public void onDeniedPermission() {
                finish();
            }
        }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the helper from the last checkPermission call so its grant or deny
        // listener fires.
        mPermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver only if a WeChat bind was started, so the local broadcast
        // manager stops holding this activity.
        if (resultRecevier != null)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(resultRecevier);
    }

    @Override
    protected void init() {
        // When a photo is taken or picked, the dialog is closed and the image is uploaded by URI;
        // the presenter reports back through uploadHeadImageSuccess.
        mLqrPhotoSelectUtils = new LQRPhotoSelectUtils(this, new LQRPhotoSelectUtils.PhotoSelectListener() {
            @Override
            public void onFinish(File outputFile, Uri outputUri) {
                dialog_choose_head.dismiss();
                presenter.uploadHeadImage(outputUri);
            }
        }, true);
    }

    @Override
    protected SettingPresenter obtainPresenter() {
        return new SettingPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches again on every resume, so changes made in child screens such as phone or
        // password show when the user returns.
        presenter.getUserInfo();
    }

    @Override
    public void setUserInfo(UserResponse userInfo) {
        // A null response is ignored, and the previous labels and stored users stay as they were.
        if (userInfo != null) {
            this.userInfo = userInfo;
            currentUser = userInfo;
            tv_gender.setText(userInfo.getGender());
            tv_nickname.setText(userInfo.getUsername());
            ImageViewUtils.loadImage(this, userInfo.getHead_image(), iv_head, R.drawable.per_cent_img_head);
            // Only the exact string "****" shows the not-bound label; any other value, including
            // null or empty, is displayed as given.
            if (TextUtils.equals("****", userInfo.getTelephone()))
                tv_change_bindphone.setText(R.string.text_no_bind);
            else
                tv_change_bindphone.setText(userInfo.getTelephone());
            // For QQ, WeChat and Alipay, a null or empty value means not bound, and anything else
            // shows only the "bound" label, not the account itself.
            if (TextUtils.isEmpty(userInfo.getQq()))
                tv_qq_account.setText(R.string.text_no_bind);
            else tv_qq_account.setText(R.string.text_already_bind);
            if (TextUtils.isEmpty(userInfo.getWechat()))
                tv_wechat_account.setText(R.string.text_no_bind);
            else tv_wechat_account.setText(R.string.text_already_bind);
            if (TextUtils.isEmpty(userInfo.getAlipay()))
                tv_alipay.setText(R.string.text_no_bind);
            else tv_alipay.setText(R.string.text_already_bind);
        }
    }

    @Override
    public void uploadHeadImageSuccess(String uri, JSONObject response) {
        // Shows the new image from its URI at once, before the server has confirmed the change.
        ImageViewUtils.loadImage(this, uri, iv_head, R.drawable.per_cent_img_head);
        // The key is nested as a JSON string under "error"; for example,
        // {"error":"{\"key\":\"abc\"}"} sets head_image to "abc". A missing field gives "", which
        // makes new JSONObject throw, so no modify request is sent.
        String error = response.optString("error");
        try {
            String headImage = new JSONObject(error).getString("key");
            UserInfoRequest request = new UserInfoRequest();
            request.setHead_image(headImage);
            presenter.motifyUserInfo(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void bindThridPartySuccess() {
        // Fetches the user again after the toast so the bound labels update.
        showShortToast("绑定成功");
        presenter.getUserInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_change_head:
                dialog_choose_head.show();
                break;
            case R.id.rl_gender:
                dialog_choose_gender.show();
                break;
            case R.id.rl_nickname:
                Bundle bundle = new Bundle();
                // Passes a null name if the user info has not arrived yet.
                bundle.putString("username", currentUser == null ? null : currentUser.getUsername());
                startActivityForResult(bundle, REQUESTCODE_MOTIFY_USERNAME, ModifyActivity.class);
                break;
            case R.id.btn_commit:
                // Logout order: tell the presenter, clear the login flag and stored user, finish,
                // then start login with CLEAR_TASK and NEW_TASK so Back cannot return to logged-in
                // screens.
                presenter.logout();
                BaseApplication.isLogin = false;
                SharedPerferencesUtils.clearUserInfo(this);
                finish();
                Intent intent = new Intent(this, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.tv_take_photo:
                // Both photo options go through the permission check first; the picker opens only
                // inside its grant callback.
                checkPermission(true);
                break;
            case R.id.tv_fromphoto:
                checkPermission(false);
                break;
            case R.id.tv_cancel:
                dialog_choose_head.dismiss();
                break;
            case R.id.tv_male:
                // Male is sent as gender 0 and female as gender 1.
                userInfoRequest=new UserInfoRequest();
                dialog_choose_gender.dismiss();
                userInfoRequest.setGender(0);
                presenter.motifyUserInfo(userInfoRequest);
                break;
            case R.id.rl_bind_wechat:
                // Starts only when a user is loaded and no WeChat account is bound; tapping when
                // already bound does nothing.
                if (userInfo != null && TextUtils.isEmpty(userInfo.getWechat())) {
                    api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
                    api.registerApp("YOUR_WECHAT_APP_ID");
                    SendAuth.Req req = new SendAuth.Req();
                    // Asks for user-info scope with a fixed state string and sends the request
                    // through the WeChat SDK.
                    req.scope = "snsapi_userinfo";
                    req.state = "diandi_wx_login";
                    api.sendReq(req);
                    // Listens for the local broadcast on this action string;
                    // WeChatLoginResultRecevier takes the auth code from it.
                    resultRecevier = new WeChatLoginResultRecevier();
                    IntentFilter filter = new IntentFilter("com.weldeRen.app.WeChatLoginResultRecevier");
                    LocalBroadcastManager.getInstance(this).registerReceiver(resultRecevier, filter);
                }
                break;
            case R.id.rl_bind_alipay:
                // Uses the same guard as WeChat: the presenter starts Alipay binding only for a
                // loaded user with no Alipay account.
                if (userInfo != null && TextUtils.isEmpty(userInfo.getAlipay()))
                    presenter.bindAlipay(this);
                break;
            case R.id.tv_cancel_gender:
                dialog_choose_gender.dismiss();
                break;
            case R.id.tv_female:
                dialog_choose_gender.dismiss();
                userInfoRequest=new UserInfoRequest();
                userInfoRequest.setGender(1);
                presenter.motifyUserInfo(userInfoRequest);
                break;
            case R.id.rl_change_password:
                bundle = new Bundle();
                // Opens RegisterActivity with type 7 in the bundle; RegisterActivity decides what
                // that type means.
                bundle.putInt("type", 7);
                startActivity(RegisterActivity.class,bundle);
                break;
            case R.id.rl_change_bindphone:
                startActivity(MotifyPhoneActivity.class);
                break;
            case R.id.rl_clear_cache:
                try {
                    // The message embeds the current cache size. Sure clears the cache, shows a
                    // toast and refreshes the size label; Cancel only dismisses.
                    AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.text_clear_cache).setMessage(getString(R.string.text_total_cache, presenter.getCache())).setPositiveButton(R.string.text_sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            presenter.clearCache();
                            CommonUtil.showToast(getString(R.string.text_clear_success));
                            tv_cache_size.setText(presenter.getCache());
                            dialog.dismiss();
                        }
                    }).setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the Tencent SDK and the photo picker before the switch, because
        // camera and gallery results also arrive through this callback.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqIUListener);
        mLqrPhotoSelectUtils.attachToActivityForResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUESTCODE_MOTIFY_USERNAME:
                // Only RESULT_OK counts; the new name is read from the "str" extra and sent as a
                // username-only request.
                if (resultCode == Activity.RESULT_OK) {
                    String username = data.getStringExtra("str");
                    userInfoRequest = new UserInfoRequest();
                    userInfoRequest.setUsername(username);
                    presenter.motifyUserInfo(userInfoRequest);
                }
                break;
        }
    }
    @Override
    public void showError(int errorCode) {

    }

    @Override
    public void showEmpty(final String msg) {
        // Posts the toast to the UI thread so it works whichever thread calls this method.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showShortToast(msg);
            }
        });

    }

    @Override
    public void updateUserInfo(UserResponse userResponse) {
        // Ignores the argument and fetches the full user again; the result arrives through
        // setUserInfo.
        presenter.getUserInfo();
    }

    /**
     * Takes the WeChat auth code from the local broadcast and passes it to the presenter to get
     * the open id; a broadcast without "code" is ignored.
     */
    class WeChatLoginResultRecevier extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String code = intent.getStringExtra("code");
            if (code != null) {
                presenter.getWeChatOpenId(code);
            }
        }
    }
}
