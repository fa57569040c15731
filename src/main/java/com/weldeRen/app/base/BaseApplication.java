/*
 * Sets up process-wide services when the app starts and exposes shared state through static
 * fields. That state covers the application and its context, the user token, login and charging
 * flags, an RxJava disposable group and a lazily built database. onCreate must run before
 * getInstance and getContext return non-null values, since it assigns mApplication and context,
 * which the database builder also uses.
 */
package com.weldeRen.app.base;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.weldeRen.app.utils.LocalUserUtil;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.DataBaseConfig;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.config.AutoLayoutConifg;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseApplication extends MultiDexApplication {
    public static BaseApplication mApplication; //全局变量
    private static LiteOrm liteOrm;  //数据库
    public static CompositeDisposable mCompositeDisposable; //RXJAVA的任务组
    public static Context context;
    private static String token = "";
    public static boolean isLogin = false;  //是否登录
    public static boolean isStopFromApp = false; //是否由应用内停止充电
    public static String operateOrderId = null; //当前操作的订单id
    public boolean isDebug = true;  //是否调试模式

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so layout scaling uses the device screen size from the start.
        AutoLayoutConifg.getInstance().useDeviceSize();
    }

    //Rxjava相关
    public void addDispose(Disposable subscription) {
        // The group is created on the first add. unDispose only clears it, so the same group keeps
        // accepting new disposables afterwards.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(subscription);//将所有 disposable 放入集中处理
    }
    /**
     * 解除所有的订阅
     */
    public void unDispose() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mApplication = this;
        context = getApplicationContext();
        //开启调试模式
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        // 设置用户token
        initLocalUser();
        //友盟统计分析服务.
        MobclickAgent.setScenarioType(this,
                MobclickAgent.EScenarioType.E_UM_NORMAL);
        // 初始化侧边栏返回键代码
        registerActivityLifecycleCallbacks(ParallaxHelper.getInstance());
    }

    /**
     * Overwrites the static token with the stored one; setToken changes only the in-memory copy.
     */
    public void initLocalUser() {
        token = LocalUserUtil.getUserToken();
    }

    /** 获取当前应用 */
    public static synchronized BaseApplication getInstance() {
        // Returns null until onCreate has run.
        return mApplication;
    }

    public static String getToken() {
        return token;
    }

    public static void setToken(String token) {
        BaseApplication.token = token;
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        BaseApplication.context = context;
    }

    //获取数据库实体
    public static LiteOrm getInstenceLiteOrm() {
        // Built on the first request from the static context, as a cascade instance on database
        // yck.db version 1; later calls return the same instance.
        if (liteOrm == null) {
            DataBaseConfig config = new DataBaseConfig(context);
            config.dbName = "yck.db";
            config.dbVersion = 1;
            config.debugged = true;
            liteOrm = LiteOrm.newCascadeInstance(config);
        }
        return liteOrm;
    }

}
