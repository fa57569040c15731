/*
 * Shows the about screen, opens web pages for the agreement and introduction rows, and runs an
 * in-app update check and download. Tapping the current-version row asks the presenter for the
 * latest release. The presenter answers through noNeedUndate or showUpdateDialog, and
 * showUpdateDialog stores the release in version before showing the confirm dialog. Confirming
 * builds a target path in the public Downloads folder and checks that it stays inside that folder.
 * It then hands the URL to an Aria download, whose scheduler listener drives the progress dialog
 * and, on completion, opens the package installer for the saved file.
 */
package com.weldeRen.app.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTask;
import com.weldeRen.app.MVP.about.contract.AboutContract;
import com.weldeRen.app.MVP.about.presenter.AboutPresenter;
import com.weldeRen.app.R;
import com.weldeRen.app.base.BaseActivity;
import com.weldeRen.app.net.entity.ResponseBody.VersionResopnse;
import com.daimajia.numberprogressbar.NumberProgressBar;

import java.io.File;
import java.io.IOException;

public class AboutActivity extends BaseActivity<AboutPresenter> implements View.OnClickListener, AboutContract.View {

    @BindView(R.id.tv_versionCode)
    TextView tv_versionCode;
    @BindView(R.id.rl_crrentVersion)
    RelativeLayout rl_crrentVersion;
    @BindView(R.id.rl_ykc_Introduction)
    RelativeLayout rl_ykc_Introduction;
    @BindView(R.id.rl_agreement)
    RelativeLayout rl_agreement;

    /**
     * Full-screen progress dialog shown while the update downloads. The user cannot cancel it, so
     * only onTaskFail or onTaskComplete dismiss it.
     */
    private Dialog dialog_download;

    private Dialog dialog_Find;
    private TextView tv_yes;
    private TextView tv_no;
    private TextView tv_tittle;
    private NumberProgressBar progressBar;
    private LinearLayout ll_buttons;
    private TextView tv_info;
    private TextView tv_version;
    /**
     * Release chosen in showUpdateDialog. The yes button is only reachable through the dialog
     * shown there, so this is set whenever onClick reads it.
     */
    private VersionResopnse.VersionBean version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_about);
    }


    @Override
    protected void initViews() {
        setTopTitle(R.string.text_about_yck);
        hideTopBar(false);
        setStatusbar(this);
        //版本号
        tv_versionCode.setText("1.3.0");
        //自定义下载对话框
        initDialog_download();
        //自定义发现新版本对话框
        initDialog_Find();

        // Registers the listener that receives this activity's download callbacks. Both dialogs
        // are built just above, so they exist before any callback touches them.
        Aria.download(this).addSchedulerListener(new MySchedulerListener());
    }

    @Override
    protected void initEvents() {
        rl_ykc_Introduction.setOnClickListener(this);
        rl_crrentVersion.setOnClickListener(this);
        rl_agreement.setOnClickListener(this);
    }

    @Override
    protected void init() {
    }

    /**
     * Builds the download dialog once and keeps its title and progress bar so that later callbacks
     * can update them.
     */
    private void initDialog_download() {
        dialog_download = new Dialog(AboutActivity.this, R.style.Dialog_FullScreen);
        View view = getLayoutInflater().inflate(R.layout.dialog_download, null);
        dialog_download.setContentView(view);
        dialog_download.setCanceledOnTouchOutside(false);
        dialog_download.setCancelable(false);
        tv_tittle = (TextView) view.findViewById(R.id.tv_title);
        progressBar = (NumberProgressBar) view.findViewById(R.id.progressbar);
        ll_buttons = (LinearLayout) view.findViewById(R.id.ll_buttons);
    }

    /**
     * Builds the new-version dialog. Both of its buttons route back to onClick on this activity.
     */
    private void initDialog_Find() {
        dialog_Find = new Dialog(AboutActivity.this, R.style.Dialog_FullScreen);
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
    protected AboutPresenter obtainPresenter() {
        return new AboutPresenter(this);
    }

    @Override
    public void showError(int errorCode) {

    }

    @Override
    public void showEmpty(String msg) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_agreement://用户协议
                Bundle bundle1 = new Bundle();
                bundle1.putString("url", "http://www.evpower.example/app/license.html");
                bundle1.putBoolean("isZoom", true);
                bundle1.putString("title", "悠享充用户协议");
                startActivity(WebActivity.class, bundle1);
                break;
            case R.id.rl_ykc_Introduction://悠享充介绍
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://www.evpower.example");
                bundle.putBoolean("isZoom", false);
                bundle.putString("title", "悠享充介绍");
                startActivity(WebActivity.class, bundle);
                break;
            // Only starts the check. The reply arrives later through noNeedUndate or
            // showUpdateDialog.
            case R.id.rl_crrentVersion://当前版本
                presenter.getDownloadAddress();
                break;
            case R.id.tv_no://取消

                dialog_Find.dismiss();
                break;
            case R.id.tv_yes://确定、开始更新
                dialog_Find.dismiss();
                File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                // The file name includes the version name sent by the server, so that text decides
                // the final path. A name containing ../ would resolve outside Downloads, and the
                // next check rejects that path with a failure toast.
                String apkPath = downloadDir.getPath() + "/weldeRen" + version.getVersion_name() + ".apk";
                if (!isInsideDir(downloadDir, new File(apkPath))) {
                    showShortToast("下载失败");
                    break;
                }
                dialog_download.show();
                tv_tittle.setText("正在下载新版本");
                // Starts the download to apkPath. Progress, failure and completion come back
                // through MySchedulerListener.
                Aria.download(this)
                        .load(version.getDownload_url())
                        .setDownloadPath(apkPath)
                        .start();


                break;
        }
    }

    /**
     * Resolves both paths canonically, which removes .. segments, then checks that the file path
     * starts with the directory plus a separator. The separator stops a sibling such as
     * Downloads2/x.apk from matching Downloads. Any IOException counts as outside.
     */
    private boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void noNeedUndate() {
        showShortToast("当前已是最新版本");
    }

    @Override
    public void showUpdateDialog(VersionResopnse.VersionBean bean) {
        this.version = bean;

        tv_info.setText(bean.getUpdate_info());
        tv_version.setText(getString(R.string.text_version, bean.getVersion_name()));

        dialog_Find.show();
    }

    /**
     * Aria callbacks for the update download; only failure, completion and progress do anything.
     */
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
            dialog_download.dismiss();
            showShortToast("下载失败");
        }

        @Override
        public void onTaskComplete(DownloadTask task) {
            dialog_download.dismiss();
            // Reads the saved location back from the finished task rather than reusing the path
            // built in onClick.
            File file = new File(task.getDownloadEntity().getDownloadPath());
            Uri uri = null;

            //判断版本大于等于7.0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // 第二个参数即是在清单文件中配置的authorities
                uri = FileProvider.getUriForFile(AboutActivity.this, "com.weldeRen.app.fileprovider", file);
            } else {
                // 获取文件file的Uri
                uri = Uri.fromFile(file);
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK starts the installer in its own task, and the read grant lets it open the
            // FileProvider content URI.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            AboutActivity.this.startActivity(intent);
        }

        @Override
        public void onTaskRunning(DownloadTask task) {
            // Pushes the task's current percent straight into the progress bar on each running
            // callback.
            progressBar.setProgress(task.getPercent());
        }
    }
}
