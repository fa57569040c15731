/*
 * Supplies the shared frame for the app's screens: a layout with a top bar and a content
 * container, a presenter attached for the activity's lifetime, event bus registration, swipe-back
 * and analytics hooks. A subclass returns its presenter from obtainPresenter, then calls setView
 * with its own layout after super.onCreate. setView inserts that layout, binds the views and runs
 * initViews, init and initEvents in that order. The type string set by setRightButton steers the
 * top bar buttons later. onDestroy undoes the binding, the bus registration and the presenter
 * attachment.
 */
package com.weldeRen.app.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.weldeRen.app.R;
import com.weldeRen.app.activity.MainActivity;
import com.weldeRen.app.activity.MessageActivity;
import com.weldeRen.app.activity.RepairActivity;
import com.weldeRen.app.interf.MvpView;
import com.weldeRen.app.utils.CommonUtil;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;
import com.github.anzewei.parallaxbacklayout.widget.ParallaxBackLayout;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoLayoutActivity;

import org.simple.eventbus.EventBus;

/**
 * The six top bar fields are bound only when setView calls ButterKnife.bind, so they are null
 * until then and methods using them must not run earlier.
 */
@ParallaxBack
public abstract class BaseActivity<P extends BasePresenter> extends AutoLayoutActivity implements MvpView {

    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnRight)
    ImageView btnRight;
    @BindView(R.id.rl_left)
    RelativeLayout rl_left;
    @BindView(R.id.rl_right)
    RelativeLayout rl_right;
    @BindView(R.id.rl_header)
    RelativeLayout rl_header;
    protected ViewGroup content;
    protected LinearLayout layout_content;
    private Unbinder mUnbinder;
    protected RelativeLayout top_bar;
    /**
     * Remembers the last setRightButton type. The left button and the btnRight listener compare
     * against it when clicked, so the value in force at click time is the one that counts.
     */
    private String type = "normal";
    /**
     * Null when obtainPresenter returns null; every use below checks for that.
     */
    protected P presenter;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base layout must be set before the lookups below, which find the content container
        // and the top bar inside it.
        setContentView(R.layout.activity_base);
        layout_content = (LinearLayout) findViewById(R.id.content_container);
        top_bar = (RelativeLayout) findViewById(R.id.included_top_bar);
        presenter = obtainPresenter(); //获取到当前界面的P层.
        if (presenter != null) {
            presenter.attachView(this);  //初始化P层
        }
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    //设置是否屏幕所有位置触碰都可滑动返回
    public void setisEdge_Full(boolean full) {
        // true swipes back from anywhere, false from the edge only; the swipe threshold is always 0.3.
        int edgeMode = full ? ParallaxBackLayout.EDGE_MODE_FULL : ParallaxBackLayout.EDGE_MODE_DEFAULT;
        ParallaxBackLayout mBackLayout = ParallaxHelper.getParallaxBackLayout(this, true);
        mBackLayout.setEdgeMode(edgeMode);
        mBackLayout.setScrollThresHold(0.3f);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // mUnbinder stays null if setView was never called, and the EMPTY unbinder has nothing to
        // clear, so both cases are skipped.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        if (presenter != null) {
            presenter.detachView();   //销毁当前P层
            presenter = null;
        }
        mUnbinder = null;
    }

    /** 关闭滑动返回 */
    protected void disableBack() {
        // Turns off swipe-back for this activity through the helper that BaseApplication registers
        // for activity lifecycle callbacks.
        ParallaxHelper.getInstance().disableParallaxBack(this);
    }

    public ImageView getBtnRight() {
        return btnRight;
    }

    /** SetContentView */
    protected void setView(int layoutId) {
        // Every setView call locks the screen to portrait and resets swipe-back to edge-only mode
        // before the layout goes in.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setisEdge_Full(false);
        content = (ViewGroup) View.inflate(this, layoutId, null);
        // Removing the old views first lets a second call replace the content rather than stack on
        // it.
        layout_content.removeAllViews();
        layout_content.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        //使用Butterknife库
        mUnbinder = ButterKnife.bind(this);
        // Binding runs after the content is added, so fields in both the base layout and the
        // subclass layout resolve. The three hooks then run with the views in place, initViews
        // first.
        initViews();
        init();
        initEvents();
    }

    public void hideRightBotton() {
        rl_right.setVisibility(View.GONE);
    }

    public void hideLeftButton(){
        rl_left.setVisibility(View.GONE);
    }

    /** 根据类型设置右侧按钮 */
    public void setRightButton(String type) {
        // The type is stored even for unknown values, which leave the right button's visibility as
        // it was. A null type throws at equals.
        this.type = type;
        if (type.equals("main")) {
            rl_right.setVisibility(View.VISIBLE);
            // Only the main type swaps the right icon; PersonCerter shows the button but keeps its
            // current drawable.
            btnRight.setBackground(getResources().getDrawable(R.drawable.map_cus_ser));
        } else if (type.equals("ChargeFinish")) {
            rl_right.setVisibility(View.GONE);
        } else if (type.equals("PersonCerter")) {
            rl_right.setVisibility(View.VISIBLE);
        }
    }

    /** 设置顶栏的背景色 */
    public void setTopBarBackground(String type) {
        // Any type other than Charging leaves the bar color unchanged.
        if (type.equals("Charging")) {
            top_bar.setBackgroundColor(getResources().getColor(R.color.charging_top_bar));
        }
    }

    /**
     * 显示/隐藏顶栏
     */
    protected void hideTopBar(boolean hide) {
        if (!hide) {
            top_bar.setVisibility(View.VISIBLE);
            // This listener sits on btnRight itself, separate from the rl_right container, whose
            // clicks go to onTopMenuClick. Type main opens RepairActivity; any other value opens
            // MessageActivity.
            btnRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type.equals("main")) {
                        startActivity(RepairActivity.class);
                    } else {
                        startActivity(MessageActivity.class);
                    }
                }
            });
        } else {
            top_bar.setVisibility(View.GONE);
        }
    }

    ///////////////////////////  封装常用方法  ////////////////////////////

    /** Toast */
    protected void showShortToast(int resId) {
        Toast.makeText(this, getString(resId), Toast.LENGTH_SHORT).show();
    }

    /** Toast */
    protected void showShortToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /** StartActivity */
    protected void startActivity(Class<?> cls) {
        // Delegates with no extras.
        startActivity(cls, null);
    }

    /** StartActivityForResult */
    protected void startActivityForResult(Class cls, int request_code) {
        // Passes the arguments on in bundle, code, class order to the overload below, with no
        // extras.
        startActivityForResult(null, request_code, cls);
    }

    /** StartActivity With Bundle */
    protected void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /** StartActivityForResult With Bundle */
    protected void startActivityForResult(Bundle bundle, int requestCode, Class<?> cls) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Called by setView after binding, between initViews and initEvents.
     */
    protected abstract void init();

    protected abstract void initEvents();

    protected abstract void initViews();

    /**
     * May return null; onCreate then attaches nothing and onDestroy skips detaching.
     */
    protected abstract P obtainPresenter();

    /** Top Bar */
    public void setTopTitle(int title) {
        tvTitle.setText(title);
    }

    public void setTopTitle(String title) {
        tvTitle.setText(title);
    }

    /** 状态栏与系统状态栏颜色一致 */
    public void setStatusbar(Activity ac) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, the layout is drawn under transparent status and navigation bars.
            // The SysStatusBar view is resized to the status bar height of ac so that content
            // starts below it. On older versions nothing changes.
            View statusBar = findViewById(R.id.SysStatusBar);
            ViewGroup.LayoutParams lp = statusBar.getLayoutParams();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = CommonUtil.getStatusHeight(ac);
            statusBar.setLayoutParams(lp);
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /** 顶栏按钮点击 */
    @OnClick({R.id.rl_left, R.id.rl_right})
    public void onTopMenuClick(View view) {
        // Both ids reach here through the debounced listeners set by the generated binding.
        switch (view.getId()) {
            case R.id.rl_left:
                onLeftButtonClick(view);
                break;
            case R.id.rl_right:
                onRightButtonClick(view);
                break;
        }
    }

    public void onLeftButtonClick(View view) {
        // When type is ChargeFinish, back returns to MainActivity rather than to the previous
        // screen.
        if (type.equals("ChargeFinish")) {
            backToMain(); //直接返回主界面
        } else {
            finish();
        }
    }

    /**
     * Does nothing by default; subclasses override it to handle clicks on the right container.
     */
    public void onRightButtonClick(View view) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume is reported to the analytics agent, paired with the onPause report below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /** 直接回到主Activity */
    protected void backToMain() {
        Intent it = new Intent(this, MainActivity.class);
        // CLEAR_TOP finishes the activities above an existing MainActivity in the task, and finish
        // then closes this one as well.
        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(it);
        finish();
    }

}
