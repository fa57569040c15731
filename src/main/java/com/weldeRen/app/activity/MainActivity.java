/*
 * Runs the home screen: a four-cell grid of entries, the scan, message, charging and repair tiles,
 * and three views that pulse as a ripple. Each onResume rebuilds and restarts the staggered wave
 * animations and asks the presenter for the current order count and the unread repair count. The
 * presenter answers through the MainContract.View callbacks near the end, which show or hide tiles
 * or choose the next screen. Equipment query opens only once coarse location permission is held,
 * and that permission is requested through EasyPermissions. Pressing back twice within two seconds
 * leaves the app.
 */
package com.weldeRen.app.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;

import com.weldeRen.app.MVP.main.contract.MainContract;
import com.weldeRen.app.MVP.main.presenter.MainPresenter;
import com.weldeRen.app.R;
import com.weldeRen.app.base.BaseActivity;
import com.weldeRen.app.net.entity.ResponseBody.CurrentOrderCountResponse;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseActivity<MainPresenter> implements View.OnClickListener, MainContract.View, EasyPermissions.PermissionCallbacks {
    /**
     * The three wave views start their animations one second apart, through showWaveAnimation and
     * mHandler, to form a repeating ripple.
     */
    @BindView(R.id.wave1)
    View mWave1;
    @BindView(R.id.wave2)
    View mWave2;
    @BindView(R.id.wave3)
    View mWave3;
    /**
     * There is one AnimationSet per wave view, so each view runs its own timeline; all three are
     * rebuilt on every onResume.
     */
    private AnimationSet mAnimationSet1;
    private AnimationSet mAnimationSet2;
    private AnimationSet mAnimationSet3;
    /**
     * Delay in milliseconds between the starts of successive waves: wave 2 starts after OFFSET
     * (1000 ms) and wave 3 after OFFSET << 1 (2000 ms).
     */
    private static final int OFFSET = 1000;
    /**
     * These are the message what codes for mHandler; each one picks which delayed wave to start.
     */
    private static final int MSG_WAVE2_ANIMATION = 2;
    private static final int MSG_WAVE3_ANIMATION = 3;
    @BindView(R.id.gv_main)
    GridView gv_main;
    @BindView(R.id.rl_scan)
    RelativeLayout rl_scan;
    @BindView(R.id.rl_message)
    RelativeLayout rl_message;
    @BindView(R.id.rl_charing)
    RelativeLayout rl_charing;
    @BindView(R.id.tv_start_charge)
    TextView tv_start_charge;
    @BindView(R.id.rl_repair)
    RelativeLayout rl_repair;
    @BindView(R.id.dot_repair)
    View dot_repair;
    /**
     * Backing data for the grid: one map per cell, with the keys "str" (title) and "drawable"
     * (icon resource id).
     */
    private List<Map<String, Object>> list_gv_main;
    private String[] strs_gv_main;
    private int[] drawable_gv_main;
    private SimpleAdapter adapter_gv_main;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_main);
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initViews() {
        disableBack();
        setStatusbar(this);
        hideTopBar(false);
        hideLeftButton();
        setRightButton("main");
        setTopTitle(R.string.text_appName);
        // The titles and icons are parallel arrays, so index i of each makes grid cell i; this
        // order fixes the positions handled in onItemClick (0 equipment query, 1 wallet, 2 charge
        // record, 3 personal center).
        strs_gv_main = new String[]{getString(R.string.text_equipment_query), getString(R.string.text_my_wallet), getString(R.string.text_charge_record), getString(R.string.text_personal_certer)};
        drawable_gv_main = new int[]{R.drawable.index_dev_qury, R.drawable.index_my_wallet, R.drawable.index_charge_record, R.drawable.index_person_center};
        list_gv_main = new ArrayList<>();
        // The loop runs over the length of the title array, so the icon array must be at least as
        // long or indexing it throws.
        for (int i = 0; i < strs_gv_main.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("str", strs_gv_main[i]);
            map.put("drawable", drawable_gv_main[i]);
            list_gv_main.add(map);
        }
        // SimpleAdapter pairs from and to by position: "str" fills tv_gv_main and "drawable" fills
        // iv_gv_main, and an Integer value for an ImageView is applied as an image resource.
        adapter_gv_main = new SimpleAdapter(this, list_gv_main, R.layout.item_gv_main, new String[]{"str", "drawable"}, new int[]{R.id.tv_gv_main, R.id.iv_gv_main});
        gv_main.setAdapter(adapter_gv_main);

    }

    @Override
    public void onRightButtonClick(View view) {
        super.onRightButtonClick(view);
        // The top-bar right button always leads to the feedback screen.
        startActivity(FeedbackActivity.class);
    }

    @Override
    protected void initEvents() {
        rl_scan.setOnClickListener(this);
        rl_message.setOnClickListener(this);
        rl_charing.setOnClickListener(this);
        rl_repair.setOnClickListener(this);
        gv_main.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0://设备查询
                        // With the permission already granted the screen opens at once; otherwise
                        // the request starts, and the screen is opened later from
                        // onPermissionsGranted.
                        if (ContextCompat.checkSelfPermission(MainActivity.this,
                                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                            startActivity(EquipmentQueryActivity.class);
                        } else {
                            requestCodeLocalPermissions();
                        }
                        break;
                    case 1://我的钱包
                        startActivity(MyWalletActivity.class);
                        break;
                    case 2://充电记录
                        startActivity(OrderRecordActivity.class);
                        break;
                    case 3://个人中心
                        startActivity(PersonCerterActivity.class);
                        break;

                    default:
                        break;
                }
            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending message and callback, so a queued wave start (up to
        // 2000 ms away) cannot run after destroy.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected MainPresenter obtainPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each call to initAnimationSet returns a new set, so the three views never share one
        // animation object.
        mAnimationSet1 = initAnimationSet();
        mAnimationSet2 = initAnimationSet();
        mAnimationSet3 = initAnimationSet();
        showWaveAnimation();
        // Both counts are fetched again on every resume, so the charging tile and the red dot
        // refresh whenever the screen comes back to the foreground.
        presenter.getCurrentOrdersCount();
        presenter.getUnReadRepairCount();
    }

    //动画
    private AnimationSet initAnimationSet() {
        AnimationSet animationSet = new AnimationSet(true);
        // Scales from 1.0 to 2.3 around the view's center while fading from 0.9 to 0 over 3000 ms.
        // An INFINITE repeat count on each child loops them forever, and AnimationSet(true) makes
        // both share the DecelerateInterpolator.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 2.3f, 1.0f, 2.3f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(3000);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.9f, 0.0f);
        alphaAnimation.setDuration(3000);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setInterpolator(new DecelerateInterpolator());
        return animationSet;
    }

    private void showWaveAnimation() {
        mWave1.startAnimation(mAnimationSet1);
        // Worked timing: each wave lasts 3000 ms, and starts at 0, 1000 and 2000 ms split that
        // cycle into even thirds, so the rings stay evenly spaced as they repeat.
        mHandler.sendEmptyMessageDelayed(MSG_WAVE2_ANIMATION, OFFSET);
        mHandler.sendEmptyMessageDelayed(MSG_WAVE3_ANIMATION, OFFSET << 1);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so the
     * animations start on that thread; what values other than 2 and 3 are ignored.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_WAVE2_ANIMATION:

                    mWave2.startAnimation(mAnimationSet2);
                    break;
                case MSG_WAVE3_ANIMATION:
                    mWave3.startAnimation(mAnimationSet3);
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_scan://扫码充电
                // ScanActivity receives type 1 under the key "type"; what the value means is
                // decided there.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                startActivity(ScanActivity.class, bundle);
                break;
            case R.id.rl_message://消息
                startActivity(MessageActivity.class);
                break;
            case R.id.rl_charing://充电状态
                startActivity(ChargingListActivity.class);
                break;
            case R.id.rl_repair://申请维修
                // The repair tile does not open a screen itself; it asks for the repair count, and
                // setRepairConut then picks the destination.
                presenter.getMyRepairsCount();
                break;
            default:
                break;
        }

    }

    /**
     * isExit stays true for 2000 ms after the first back press; exitHandler clears it.
     */
    private boolean isExit;
    /****
     * 返回键点击事件
     *
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Trace: the first back press sets isExit, schedules the reset for 2000 ms later, shows a
        // toast and returns false without calling super, so the activity stays. A second press
        // inside that window finishes the activity, reports the process end to analytics and then
        // falls through to super.onKeyDown. Once 2000 ms have passed, the next press counts as a
        // first press again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isExit) {
                isExit = true;
                exitHandler.sendEmptyMessageDelayed(0, 2000);
                showShortToast(R.string.toast_click_again_exit);
                return false;
            } else {
                finish();
                MobclickAgent.onKillProcess(this); //友盟统计App程序结束数据
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Any message it receives clears isExit; the only sender is onKeyDown, which sends message 0
     * after a 2000 ms delay.
     */
    private Handler exitHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    @Override
    public void showError(int errorCode) {

    }

    @Override
    public void showEmpty(String msg) {

    }

    @Override
    public void setCurrentOrdersCount(CurrentOrderCountResponse response) {
        // A count of zero shows the start-charge prompt in place of the charging tile; any other
        // count shows the tile and hides the prompt.
        if (response.getCount() == 0) {
            rl_charing.setVisibility(View.GONE);
            tv_start_charge.setVisibility(View.VISIBLE);
        } else {
            rl_charing.setVisibility(View.VISIBLE);
            tv_start_charge.setVisibility(View.GONE);
        }
    }

    @Override//维修
    public void setRepairConut(int repair_Count) {
        // With no repairs yet the repair request screen opens; with one or more the feedback
        // screen opens, the same screen the right button leads to.
        if (repair_Count == 0) {
            startActivity(RepairActivity.class);
        } else {
            startActivity(FeedbackActivity.class);
        }
    }

    @Override
    public void showRedDot(boolean isShow) {//是否显示小红点
        // GONE rather than INVISIBLE, so the hidden dot also gives up its layout space.
        if (isShow) {
            dot_repair.setVisibility(View.VISIBLE);
        } else {
            dot_repair.setVisibility(View.GONE);
        }
    }

    private static final int REQUEST_CODE_LOCAL_PERMISSIONS = 1;

    /**
     * 请求定位权限
     */
    @AfterPermissionGranted(REQUEST_CODE_LOCAL_PERMISSIONS)
    private void requestCodeLocalPermissions() {
        // If the permission is already held, nothing happens here. The annotation makes
        // EasyPermissions call this method again after a grant, and by then hasPermissions is
        // true, so opening the screen is left to onPermissionsGranted.
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            // The rationale text is what EasyPermissions shows when the user has denied the
            // request before.
            EasyPermissions.requestPermissions(this, "地图需要定位权限", REQUEST_CODE_LOCAL_PERMISSIONS,
                    perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the system result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The requestCode is not checked, since this class asks for only one permission request.
        startActivity(EquipmentQueryActivity.class);

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denial only shows a toast; the next tap on the grid cell checks the permission and
        // requests it again.
        showShortToast("定位权限被拒绝");
    }

    /**
     * Receives event-bus posts tagged "refresh_feedback"; the message content is ignored, and each
     * post only triggers a fresh fetch of the unread repair count.
     */
    @Subscriber(tag = "refresh_feedback")
    public void unDateUnReadRepairCount(com.weldeRen.app.net.entity.bean.Message message) {
        presenter.getUnReadRepairCount();
    }
}
