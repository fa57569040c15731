/*
 * Shows one running charging order and lets the user stop it. init reads orderId and socketId from
 * the launching extras. Each resume fetches the order and starts refreshTimer, which fetches it
 * again every 60 seconds, and setOrderInfo fills the cost fields and counts the time label up to
 * the order's time. Confirming the stop dialog calls stopCharge; stopSuccess then shows a waiting
 * dialog and starts looperTimer, whose single getOrderById call ends in loopSuccess, which opens
 * the finish screen, or in loopFail, which retries until the fourth failure. Whether the waiting
 * dialog is showing is the state onResume uses to decide whether to poll again.
 */
package com.weldeRen.app.activity;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.weldeRen.app.MVP.charge.contract.ChargeContract;
import com.weldeRen.app.MVP.charge.presenter.ChargePresenter;
import com.weldeRen.app.R;
import com.weldeRen.app.base.BaseActivity;
import com.weldeRen.app.base.BaseApplication;
import com.weldeRen.app.net.entity.ResponseBody.OrderResponse;

import java.util.List;

public class ChargingActivity extends BaseActivity<ChargePresenter> implements View.OnClickListener, ChargeContract.View {


    @BindView(R.id.rl_Left)
    RelativeLayout rl_Left;
    @BindView(R.id.btn_commit)
    Button btn_commit;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.animation_view)
    LottieAnimationView animationView;

    /**
     * dialog_sure is the stop confirmation built in initDialog; dialog_waiting covers the screen
     * from stopSuccess until a poll result arrives.
     */
    private Dialog dialog_waiting, dialog_sure;
    /**
     * tv_cost, iv_colse and btn_dialog_commit belong to dialog_sure's layout, not to the
     * activity's layout.
     */
    private TextView tv_cost;
    private ImageView iv_colse;
    private Button btn_dialog_commit;
    private String orderId, socketId;
    /**
     * time is the order's time value set in setOrderInfo and is the counter's target; count_time
     * is how far run_time has counted so far.
     */
    private int time;
    private int count_time = 0;
    private double money;
    /**
     * Raises the time label by one every 50 ms until it reaches time. With time 3 the runs show 1,
     * 2 and 3, and the fourth run raises count_time to 4 and stops reposting. With time 0 the
     * label shows 0 and the first run stops.
     */
    private Runnable run_time = new Runnable() {
        @Override
        public void run() {

            if (time == 0) {
                tv_time.setText(String.valueOf(time));
            }
            count_time++;
            if (count_time <= time) {
                tv_time.setText(count_time + "");
                handler_time.postDelayed(this, 50);
            }
        }
    };
    /**
     * Runs run_time; it is created along with the activity, so it posts to the main thread, where
     * the label may be changed.
     */
    private Handler handler_time = new Handler();
    /**
     * Failed polls after a stop, counted by loopFail for the life of this activity.
     */
    private int loopTimes = 0;
    /**
     * 10秒
     */
    private CountDownTimer looperTimer = new CountDownTimer(10 * 1000, 3 * 1000) {
        // Ticks are ignored, so the 3-second interval has no effect; only onFinish acts.
        @Override
        public void onTick(long millisUntilFinished) {

        }

        // One getOrderById call 10 seconds after each start. loopFail restarts the timer for the
        // next try.
        @Override
        public void onFinish() {
            presenter.getOrderById(orderId);
        }
    };

    /**
     * Refreshes the order once a minute. onFinish restarts the timer before fetching, so it keeps
     * repeating until onDestroy cancels it.
     */
    private CountDownTimer refreshTimer = new CountDownTimer(60 * 1000, 10 * 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            refreshTimer.start();
            presenter.getOrderInfo(orderId);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_charging);
    }

    @Override
    protected void initViews() {
        setStatusbar(this);
        hideTopBar(false);
        setTopTitle("充电中");
        setTopBarBackground("Charging");
        initDialog();
        initWaitingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every pending run_time post so the counter cannot touch views after destruction;
        // both timers are cancelled as well so neither calls the presenter afterwards.
        handler_time.removeCallbacksAndMessages(null);
        try {
            looperTimer.cancel();
            refreshTimer.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches at once rather than waiting for refreshTimer's first finish, which would come 60
        // seconds later.
        presenter.getOrderInfo(orderId);
        refreshTimer.start();
        // A stop that is still waiting for its confirmation polls again.
        if (dialog_waiting.isShowing())
            looperTimer.start();
    }

    /**
     * Builds the stop confirmation. Its close icon and confirm button are routed to onClick, and
     * setOrderInfo fills tv_cost.
     */
    private void initDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_chargingstop, null);
        tv_cost = view.findViewById(R.id.tv_cost);
        iv_colse = view.findViewById(R.id.iv_colse);
        btn_dialog_commit = view.findViewById(R.id.btn_dialog_commit);
        btn_dialog_commit.setOnClickListener(this);
        iv_colse.setOnClickListener(this);
        dialog_sure = new Dialog(this, R.style.Dialog_FullScreen);
        dialog_sure.setContentView(view);
    }


    /**
     * Builds the full-screen progress dialog shown by stopSuccess. Touches outside it do not close
     * it, and the window is dimmed by 0.6 over a transparent background.
     */
    private void initWaitingDialog() {
        dialog_waiting = new Dialog(this, R.style.Dialog_FullScreen);
        dialog_waiting.setContentView(R.layout.dialog_waiting_open);
        dialog_waiting.setCanceledOnTouchOutside(false);
        TextView text = (TextView) dialog_waiting.findViewById(R.id.tv_text);
        text.setText("正在为您执行操作");
        Window window = dialog_waiting.getWindow();
        dialog_waiting.getWindow().getAttributes().dimAmount = 0.6f;
        window.setBackgroundDrawableResource(R.color.transparent_background);
    }


    @Override
    protected void initEvents() {
        rl_Left.setOnClickListener(this);
        btn_commit.setOnClickListener(this);
    }

    @Override
    protected void init() {
        // Needs extras holding both strings, as ChargingListActivity sends them; with no extras
        // getExtras() returns null and this throws. orderId feeds every order query, and socketId
        // is used only by stopCharge.
        orderId = getIntent().getExtras().getString("orderId");
        socketId = getIntent().getExtras().getString("socketId");
    }

    @Override
    protected ChargePresenter obtainPresenter() {
        return new ChargePresenter(this);
    }

    @Override
    public void onClick(View v) {
        // The back area closes the screen. The stop button only opens the confirmation, and only
        // its confirm button calls stopCharge, passing socketId rather than orderId.
        switch (v.getId()) {
            case R.id.rl_Left:
                finish();
                break;
            case R.id.btn_commit:
                dialog_sure.show();
                break;
            case R.id.iv_colse:
                dialog_sure.dismiss();
                break;
            case R.id.btn_dialog_commit:
                dialog_sure.dismiss();
                presenter.stopCharge(socketId);
                break;

        }
    }

    @Override
    public void showError(int errorCode) {

    }

    @Override
    public void showEmpty(String msg) {
        showShortToast(msg);
    }

    /**
     * Runs for each order fetch. The cost goes to both the dialog and the page, and the counter
     * restarts from zero. removeCallbacks before the repost keeps one run_time chain alive, so
     * repeated refreshes do not stack chains that would count twice as fast.
     */
    @Override
    public void setOrderInfo(OrderResponse orderResponse) {
        money = orderResponse.getOrder().getMoney();
        time = orderResponse.getOrder().getTimes();
        tv_cost.setText(String.valueOf(money));
        count_time = 0;
        handler_time.removeCallbacks(run_time);
        handler_time.postDelayed(run_time, 50);

        tv_money.setText(String.valueOf(money));

    }

    @Override
    public void stopSuccess() {
        // Records orderId and the stop flag in BaseApplication statics and pauses the charging
        // animation. It then starts the first poll, which lands 10 seconds later, while the
        // waiting dialog blocks the screen.
        BaseApplication.operateOrderId = orderId;
        dialog_sure.dismiss();
        animationView.pauseAnimation();
        BaseApplication.isStopFromApp = true;
        looperTimer.start();
        dialog_waiting.show();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing cancels the post-stop poll; onResume starts it again while the waiting dialog
        // shows.
        if (looperTimer != null)
            looperTimer.cancel();
    }

    @Override
    public void loopSuccess(OrderResponse response) {
        connectSuccess(response);
    }

    @Override
    public void loopFail() {
        // Gives up on the fourth failure. The first three failures each restart the 10-second
        // poll, so at least 40 seconds pass after stopSuccess before SuccessActivity opens with
        // type -1. The waiting dialog stays up through the retries.
        loopTimes++;
        if (loopTimes == 4) {
            dialog_waiting.dismiss();
            Bundle bundle = new Bundle();
            bundle.putInt("type", -1);
            startActivity(SuccessActivity.class, bundle);
        } else {
            looperTimer.start();
        }
    }

    private void connectSuccess(OrderResponse orderResponse) {
        // Stops polling and hides the waiting dialog. It then opens ChargeFinishActivity with the
        // order id, status and status text, and with ispush set to false.
        if (looperTimer != null)
            looperTimer.cancel();
        dialog_waiting.dismiss();
        ActivityManager am = (ActivityManager) BaseApplication.context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningTasks lists the most recent task first, so entry 0 is the task on top.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(2);
        ActivityManager.RunningTaskInfo topTask = list.get(0);
        // Open the finish screen only if it is not already on top
        if (!topTask.topActivity.getClassName().endsWith(".ChargeFinishActivity")) {
            Bundle bundle = new Bundle();
            bundle.putInt("loopmsg_orderId", (orderResponse.getOrder().getId()));
            bundle.putInt("loopmsg_type", orderResponse.getOrder().getStatus());
            bundle.putString("content", orderResponse.getOrder().getStatusText());
            bundle.putBoolean("ispush", false);
            startActivity(ChargeFinishActivity.class, bundle);

        }

    }

}
