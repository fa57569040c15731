/*
 * Runs the launch screen: it gets the location and storage permissions, asks the presenter about
 * an app update, then routes to the main or login screen based on the stored token. The presenter
 * answers through the view callbacks here. An update offer shows a dialog, and no update starts a
 * token check. A valid token opens MainActivity, a stale one is refreshed, and an error or empty
 * result clears the token and opens LoginActivity. An accepted update is downloaded with Aria and
 * handed to the system installer, and the isDownloaded flag resumes the token check when the
 * screen returns.
 */
package com.weldeRen.app.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTask;
import com.weldeRen.app.MVP.splash.contract.SplashContract;
import com.weldeRen.app.MVP.splash.presenter.SplashPresenter;
import com.weldeRen.app.R;
import com.weldeRen.app.base.BaseActivity;
import com.weldeRen.app.net.entity.ResponseBody.VersionResopnse;
import com.weldeRen.app.utils.SharedPerferencesUtils;
import com.daimajia.numberprogressbar.NumberProgressBar;

import java.io.File;
import java.util.List;
import java.util.Set;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashContract.View, EasyPermissions.PermissionCallbacks, View.OnClickListener {
    private static final int REQUEST_CODE_LOCAL_PERMISSIONS = 1;

    //启动页面下一步的延时操作
    private Runnable nextRunable = new Runnable() {
        @Override
        public void run() {
            presenter.getDownloadAddress();
        }
    };
    /**
     * Message code for setting the push alias; refreshTokenSuccess and the retry path both queue
     * it with the alias string as obj.
     */
    private static final int MSG_SET_ALIAS = 1001;
    /**
     * Created on the thread that builds the activity, so alias calls and their delayed retries run
     * on the main thread.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;
            }
        }
    };
    /**
     * Handles the result of the alias call: success does nothing, code 6002 queues the same alias
     * again on mHandler, and every other code is dropped, so retries repeat every 60000 ms (1000 *
     * 60) until another code arrives or the activity is destroyed.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    break;

                case 6002:
                    //设置超时，60秒后重试
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;

                default:
            }
        }
    };
    private NumberProgressBar progressBar;
    /**
     * Set once the downloaded package is handed to the installer; onResume then runs the token
     * check when the activity comes back to the foreground.
     */
    private boolean isDownloaded;
    private TextView tv_tittle;
    private Dialog dialog_download;
    private LinearLayout ll_buttons;
    /**
     * Update info kept from showUpdateDialog; onClick reads it, and its buttons can only be
     * clicked after that dialog has been shown.
     */
    private VersionResopnse.VersionBean version;
    private TextView tv_info;
    private TextView tv_no;
    private TextView tv_yes;
    private TextView tv_version;
    private Dialog dialog_Find;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_splash);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Before any download the presenter callbacks drive the token check, so onResume does
        // nothing on first launch.
        if (isDownloaded)
            presenter.checkTokenWithInfo();
    }

    @Override
    protected void initViews() {
        setStatusbar(this);
        hideTopBar(true);
        // Only coarse location is checked here; if it is already granted, the other three
        // permissions in requestCodeLocalPermissions are not asked for on this path.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {    //已有定位权限
            //延迟0.5秒，再进入下一步操作
            new Handler().postDelayed(nextRunable, 500);
        } else {
            //请求地图定位权限
            requestCodeLocalPermissions();
        }

        initDialog_download();
        initDialog_Find();

        // Registers the listener whose callbacks drive the progress bar, the failure handling and
        // the install step.
        Aria.download(this).addSchedulerListener(new MySchedulerListener());//注册ariaApi
    }

    /**
     * Builds the progress dialog once; the user cannot dismiss it, so only the download listener
     * closes it.
     */
    private void initDialog_download() {
        dialog_download = new Dialog(this, R.style.Dialog_FullScreen);
        View view = getLayoutInflater().inflate(R.layout.dialog_download, null);
        dialog_download.setContentView(view);
        dialog_download.setCanceledOnTouchOutside(false);
        dialog_download.setCancelable(false);
        tv_tittle = (TextView) view.findViewById(R.id.tv_title);
        progressBar = (NumberProgressBar) view.findViewById(R.id.progressbar);
        ll_buttons = (LinearLayout) view.findViewById(R.id.ll_buttons);
    }

    /**
     * Builds the update offer dialog; it cannot be cancelled, so the user must pick one of its two
     * buttons, both handled in onClick.
     */
    private void initDialog_Find() {
        dialog_Find = new Dialog(this, R.style.Dialog_FullScreen);
        View view = getLayoutInflater().inflate(R.layout.dialog_find_new_version, null);
        dialog_Find.setContentView(view);
        dialog_Find.setCanceledOnTouchOutside(false);
        dialog_Find.setCancelable(false);

        tv_yes = (TextView) view.findViewById(R.id.tv_yes);
        tv_yes.setOnClickListener(this);
        tv_no = (TextView) view.findViewById(R.id.tv_no);
        tv_no.setOnClickListener(this);
        tv_info = (TextView) view.findViewById(R.id.tv_info);
        tv_version = (TextView) view.findViewById(R.id.tv_version);
    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void init() {
    }

    @Override
    protected SplashPresenter obtainPresenter() {
        return new SplashPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears queued alias messages, including a pending 60-second retry, so none outlives the
        // activity.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void showError(int errorCode) {
        // Error code 1003 clears the saved token and restarts at login; all other codes are
        // ignored and leave the splash on screen.
        switch (errorCode) {
            case 1003:
                SharedPerferencesUtils.deleteToken(this);
                startActivity(LoginActivity.class);
                finish();
                break;
            default:

                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the result so EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied and rerun the annotated request method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void showEmpty(String msg) {
        //下载失败，也去登陆页面
        SharedPerferencesUtils.deleteToken(this);
        startActivity(LoginActivity.class);
        finish();
    }

    @Override
    public void checkTokenSuccess(boolean isCanUse) {
        // A usable token goes straight to MainActivity; otherwise the presenter refreshes it and
        // answers through refreshTokenSuccess.
        if (isCanUse) {
            startActivity(MainActivity.class);
            finish();
        } else
            //token需要刷新
            presenter.refreshToken();
    }

    @Override
    public void refreshTokenSuccess() {
        startActivity(MainActivity.class);
        // After a refresh, the stored customer id, turned into a string, is queued as the push
        // alias.
        int id = SharedPerferencesUtils.getCustomerId(this);
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, String.valueOf(id)));
        finish();
    }

    @Override
    public void noNeedUndate() {
        //无需更新，检查保存的token
        presenter.checkTokenWithInfo();
    }

    /**
     * ----------------------------------Android6.0以上的手机权限动态申请-------------------------------------------
     **/
    @AfterPermissionGranted(REQUEST_CODE_LOCAL_PERMISSIONS)
    private void requestCodeLocalPermissions() {
        // Asks for all four permissions together; the annotation makes EasyPermissions call this
        // again once all are granted, at which point hasPermissions is true and nothing more
        // happens.
        String[] perms = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "地图需要定位权限", REQUEST_CODE_LOCAL_PERMISSIONS, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // A mixed answer calls both callbacks, so each one replaces the other's next step.
        mHandler.removeCallbacks(nextRunable);
        // Whether the permissions are granted or denied, startup continues after 2000 ms, so the
        // update check also runs without them.
        mHandler.postDelayed(nextRunable, 2000);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        mHandler.removeCallbacks(nextRunable);
        mHandler.postDelayed(nextRunable, 2000);
    }

    @Override
    public void showUpdateDialog(VersionResopnse.VersionBean bean) {
        // Stored for onClick, which needs the forced-update flag, the version name and the
        // download URL.
        version = bean;
        tv_info.setText(bean.getUpdate_info());
        tv_version.setText(getString(R.string.text_version, bean.getVersion_name()));
        dialog_Find.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_no:
                // An isRequired value of 1 leaves no way past the dialog, so the process ends
                // instead of going on to the token check.
                if (version.getIsRequired() == 1)//强制更新，直接退出
                {
                    System.exit(0);
                } else {
                    dialog_Find.dismiss();
                    //检查保存的token
                    presenter.checkTokenWithInfo();
                }
                break;
            case R.id.tv_yes:
                dialog_Find.dismiss();
                dialog_download.show();
                tv_tittle.setText("正在下载新版本");
                // A version name of 2.1 gives /weldeRen2.1.apk, which is appended to the public
                // Downloads path below.
                String fileName = "/weldeRen" + version.getVersion_name() + ".apk";
                Aria.download(this)
                        .load(version.getDownload_url())     //读取下载地址
                        .setDownloadPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + fileName) //设置文件保存的完整路径
                        .start();   //启动下载
                break;

            default:
                break;
        }
    }

    private class MySchedulerListener extends Aria.DownloadSchedulerListener {
        @Override
        public void onTaskStart(DownloadTask task) {

        }

        @Override
        public void onTaskStop(DownloadTask task) {
        }

        @Override
        public void onTaskCancel(DownloadTask task) {
        }

        @Override
        public void onTaskFail(DownloadTask task) {
            // Closes the progress dialog and takes the same path as an empty result: the token is
            // deleted and login is opened.
            dialog_download.dismiss();
            showShortToast("下载失败");
            showEmpty("下载失败");
        }

        @Override
        public void onTaskComplete(DownloadTask task) {
            isDownloaded = true;
            dialog_download.dismiss();
            // Opens the saved file at the path Aria recorded for this task.
            File file = new File(task.getDownloadEntity().getDownloadPath());
            Uri fileUri;
            // From Android 7.0 (N), a file URI passed to another app is rejected, so a content URI
            // from FileProvider is used; its authority string must match the provider declared for
            // the app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fileUri = FileProvider.getUriForFile(SplashActivity.this, "com.weldeRen.app.fileprovider", file);
            } else {
                fileUri = Uri.fromFile(file);
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets the installer run in its own task, and the read grant lets it open the
            // content URI.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
            startActivity(intent);
        }

        @Override
        public void onTaskRunning(DownloadTask task) {
            // Mirrors the task's percentage on the bar each time Aria reports progress.
            progressBar.setProgress(task.getPercent());
        }
    }
}
