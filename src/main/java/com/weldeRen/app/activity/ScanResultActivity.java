/*
 * Shows a scanned socket's shop, id and price list, lets the user pick a charging-time option, and
 * asks the presenter to open the socket. The presenter answers through the view methods below.
 * Once an open request succeeds, a waiting dialog covers the screen while two paths run side by
 * side: a local broadcast receiver and a 10-second timer that polls the order. A pushed message or
 * a successful poll moves on to the success page, and the fourth failed poll shows the failure
 * panel. Every dismissal of the dialog stops both paths through its dismiss listener.
 */
package com.weldeRen.app.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.weldeRen.app.MVP.scansuccess.contract.ScanSuccessContract;
import com.weldeRen.app.MVP.scansuccess.presenter.ScanSuccessPresenter;
import com.weldeRen.app.R;
import com.weldeRen.app.adapter.Grid_TimeOption_Adapter;
import com.weldeRen.app.base.BaseActivity;
import com.weldeRen.app.base.BaseApplication;
import com.weldeRen.app.net.entity.ResponseBody.SocketResponse;
import com.weldeRen.app.net.entity.bean.PushMessage;

import java.util.ArrayList;
import java.util.List;

public class ScanResultActivity extends BaseActivity<ScanSuccessPresenter> implements View.OnClickListener, ScanSuccessContract.View {
    @BindView(R.id.btn_failed_commit)
    Button btn_failed_commit;
    @BindView(R.id.btn_success_commit)
    Button btn_success_commit;
    @BindView(R.id.tv_socketId)
    TextView tv_socketId;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.ll_success)
    LinearLayout ll_success;
    @BindView(R.id.ll_failed)
    LinearLayout ll_failed;
    @BindView(R.id.tv_failed_result)
    TextView tv_failed_result;
    @BindView(R.id.tv_toll)
    TextView tv_toll;
    @BindView(R.id.gv_timeOption)
    GridView gv_timeOption;
    private Dialog dialog_waiting;
    private String socketId;
    private String orderId;
    private OpenRecevier recevier;
    private List<String> list;
    private Grid_TimeOption_Adapter adapter;
    /**
     * Handed to the adapter at construction; the option the user picks is read back with
     * adapter.getoption() when the open request is sent.
     */
    private Integer options=new Integer(0);
    /**
     * Number of failed order polls; it only grows in this class and is compared with 4 in
     * loopFailed.
     */
    int loopTimes=0;
    /**
     * 轮询定时器
     * 计时结束后查询订单状态
     * */
     private CountDownTimer looperTimer =new CountDownTimer(10000, 3000) {
        // The 3-second ticks do no work; only the end of each 10-second run triggers a poll.
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // Polls with the order id stored by openSuccess; loopFailed restarts this same timer,
            // so polls repeat about 10 s apart until one succeeds or the fourth one fails.
            presenter.getOrderById(orderId);
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_scan_result);
    }

    @Override
    protected void initViews() {
        setStatusbar(this);
        setTopTitle(R.string.text_scan_result);
        hideTopBar(false);
        initWaitingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exception from cancelling or unregistering is printed and swallowed, so teardown
        // still completes.
        try{
            looperTimer.cancel();
            LocalBroadcastManager.getInstance(this).unregisterReceiver(recevier);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void initEvents() {
        btn_success_commit.setOnClickListener(this);
        btn_failed_commit.setOnClickListener(this);
        // Runs on every dismissal, whether from a pushed message, a successful poll or the fourth
        // failure. It unregisters the receiver and cancels the poll timer, so neither can fire
        // after the wait ends.
        dialog_waiting.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                try{
                    LocalBroadcastManager.getInstance(ScanResultActivity.this).unregisterReceiver(recevier);
                }catch (Exception e){
                    e.printStackTrace();
                }
                looperTimer.cancel();
            }
        });
    }

    @Override
    protected void init() {
        // The launching intent must carry extras, because getExtras() returns null when there are
        // none; the "socketId" entry identifies the socket for both the info request and the open
        // request.
        socketId=getIntent().getExtras().getString("socketId");
        list=new ArrayList<>();
        // The list starts empty and is filled in place by getChargingTimeSuccess, followed by
        // notifyDataSetChanged.
        adapter=new Grid_TimeOption_Adapter(list,this,options);
        gv_timeOption.setAdapter(adapter);
        // Two independent requests. Socket details come back through setSocketInfo or showEmpty,
        // and time options through getChargingTimeSuccess.
        presenter.getSocketInfo(socketId);
        presenter.getChargingTimeOption();
    }

    @Override
    protected ScanSuccessPresenter obtainPresenter() {
        return new ScanSuccessPresenter(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_failed_commit:
                Bundle bundle=new Bundle();
                // Type 1 reopens the scanner, and this page finishes so that Back does not return
                // to the failed result.
                bundle.putInt("type",1);
                startActivity(ScanActivity.class,bundle);
                finish();
                break;
            case R.id.btn_success_commit:
                // Sends the socket id and the option picked in the grid; the trailing 2 is passed
                // through unchanged.
                presenter.startOpen(socketId,adapter.getoption(),2);
                break;
        }
    }

    @Override
    public void showError(int errorCode) {

    }

    @Override
    public void showEmpty(String msg) {
        // Replaces the socket details with the failure panel showing the given message.
        tv_failed_result.setText(msg);
        ll_failed.setVisibility(View.VISIBLE);
        ll_success.setVisibility(View.GONE);
    }

    @Override
    public void setSocketInfo(SocketResponse socketResponse) {
        ll_failed.setVisibility(View.GONE);
        ll_success.setVisibility(View.VISIBLE);
        tv_address.setText(socketResponse.getSocket().getShop_name());
        tv_socketId.setText(socketResponse.getSocket().getId());
        // Builds one HTML line per price item: the description, then the price in a coloured font
        // tag plus the unit text. Items are joined by a line-break tag, with none after the last.
        // Items A at 1 and B at 2 give two lines, A then B, each with its coloured price. An empty
        // price list leaves the text empty.
        String toll="";
        for(int i=0;i<socketResponse.getSocket().getSocket_price_item().size();i++){
            SocketResponse.SocketBean.SocketPriceItemBean bean=socketResponse.getSocket().getSocket_price_item().get(i);
            if(i==socketResponse.getSocket().getSocket_price_item().size()-1){
                toll+=bean.getDescription()+
                        " <font color='#7f90ea'>"+
                        bean.getPrice_per_hour()+" /元每小时"+"</font>";
            }else {
                toll+=bean.getDescription()+
                        " <font color='#7f90ea'>"+bean.getPrice_per_hour()+
                        " /元每小时"+"</font><br/>";
            }
        }
        // Html.fromHtml turns the font and line-break tags into styled text for the view.
        tv_toll.setText(Html.fromHtml(toll));
    }

    /**
     * 开启请求成功
     * 显示等待对话框，注册广播并开始轮询
     * */
    @Override
    public void openSuccess(String orderId) {
        // Kept for the poll timer, which reads it when each run finishes, and also stored in the
        // static BaseApplication.operateOrderId.
        this.orderId=orderId;
        BaseApplication.operateOrderId=orderId;
        dialog_waiting.show();
        // The receiver is registered before the timer starts, so a broadcast arriving during the
        // first 10 s is caught. Each call creates a new receiver and replaces the field.
        recevier=new OpenRecevier();
        IntentFilter intentFilter=new IntentFilter("com.weldeRen.app.activity.ScanResultActivity.OpenReceiver");
        LocalBroadcastManager.getInstance(this).registerReceiver(recevier,intentFilter);
        looperTimer.start();
    }

    /**
     * 成功开启
     * 跳转到下一个页面
     * */
    @Override
    public void loopSuccess() {
        try{
            // Dismissing first runs the dismiss listener, which already unregisters the receiver
            // and cancels the timer. The later unregister sits inside the try, so any failure from
            // it is only printed.
            dialog_waiting.dismiss();
            connectSuccess();
            LocalBroadcastManager.getInstance(this).unregisterReceiver(recevier);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 失败
     * 第四次失败判定连接失败，否则继续轮询
     * */
    @Override
    public void loopFailed() {
        loopTimes++;
        // Counting starts at 0, so the first three failures restart the 10 s timer and the fourth
        // shows the failure panel. That is roughly 40 s after the open, plus the time each request
        // takes.
        if(loopTimes==4){
            connectFailed();
        }else {
            looperTimer.start();
        }
    }

    @Override
    public void getChargingTimeSuccess(List<String> datas) {
        list.addAll(datas);
        adapter.notifyDataSetChanged();
    }

    /**
     * 接收到消息后，将对话框取消
     * 且跳转到下一个页面
     * */
    class OpenRecevier extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast closes the dialog, which also stops polling through the dismiss
            // listener. Only a non-null "msg" extra moves on to the success page; otherwise the
            // user stays on this screen.
            dialog_waiting.dismiss();
            PushMessage pushMessage= (PushMessage) intent.getSerializableExtra("msg");
            if(pushMessage!=null){
                connectSuccess();
            }
        }
    }

    /**
     * 初始化对话框
     * */
    private void initWaitingDialog() {
        dialog_waiting = new Dialog(this, R.style.Dialog_FullScreen);
        dialog_waiting.setContentView(R.layout.dialog_waiting_open);
        dialog_waiting.setCanceledOnTouchOutside(false);//点击外部不取消
        Window window = dialog_waiting.getWindow();
        WindowManager.LayoutParams wl = dialog_waiting.getWindow().getAttributes();
        wl.dimAmount = 0.6f;//背景变暗程度
        window.setBackgroundDrawableResource(R.color.transparent_background);
    }

    /**
     * 连接成功
     * 跳转到页面
     * */
    private void connectSuccess(){
        Bundle bundle=new Bundle();
        bundle.putInt("type",0);
        startActivity(SuccessActivity.class,bundle);
        // The timer is cancelled before finish, so no poll runs against a finished activity
        // whichever path led here.
        looperTimer.cancel();
        finish();
    }

    /**
     * 连接失败
     * */
    private void connectFailed(){
        // Dismissing also stops the receiver and the timer through the dismiss listener before the
        // failure panel replaces the socket details.
        dialog_waiting.dismiss();
        // The fixed text is the format argument of the connect-failed string resource.
        tv_failed_result.setText(getString(R.string.text_connect_failed_try_again,"连接超时"));
        ll_success.setVisibility(View.GONE);
        ll_failed.setVisibility(View.VISIBLE);
    }
}
