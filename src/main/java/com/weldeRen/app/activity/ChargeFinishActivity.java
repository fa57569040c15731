/*
 * Shows the outcome of a charging session along with the order's money and time. The status, order
 * id and result text come from the launching intent. They are read from a serialized PushMessage
 * when ispush is true, and from the loopmsg keys otherwise. init then asks the presenter for the
 * order, which arrives in setOrder. Back, the left button and the commit button all lead to
 * backToMain, and the screen finishes itself whenever it is paused.
 */
package com.weldeRen.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.weldeRen.app.MVP.chargefinish.contract.ChargeFinishContract;
import com.weldeRen.app.MVP.chargefinish.presenter.ChargeFinishPresenter;
import com.weldeRen.app.R;
import com.weldeRen.app.base.BaseActivity;
import com.weldeRen.app.net.entity.ResponseBody.OrderResponse;
import com.weldeRen.app.net.entity.bean.PushMessage;

public class ChargeFinishActivity extends BaseActivity<ChargeFinishPresenter> implements View.OnClickListener, ChargeFinishContract.View {

    @BindView(R.id.rl_finish_left)
    RelativeLayout rl_finish_left;
    @BindView(R.id.rl_finish_right)
    RelativeLayout rl_finish_right;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_result)
    TextView tv_result;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.btn_commit)
    Button btn_commit;
    @BindView(R.id.iv_result)
    ImageView iv_result;

    /**
     * Above 0 marks a finished charge; 0 or below shows the abnormal style.
     */
    private int status;
    private int orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_charge_finish);
    }

    @Override
    protected void initViews() {
        setStatusbar(this);
        hideTopBar(false);
        setTopTitle(R.string.text_charge_finish);
        setRightButton("ChargeFinish");

        // getExtras must not be null here, so the activity has to be started with extras.
        Bundle bundle = getIntent().getExtras();
        if (bundle.getBoolean("ispush")) {
            PushMessage message = (PushMessage) bundle.getSerializable("msg");
            status = message.getType();
            orderId = message.getOrder_id();
        } else {

            orderId = bundle.getInt("loopmsg_orderId");
            // getInt returns 0 for a missing key, so absent type data is shown as abnormal.
            status = bundle.getInt("loopmsg_type");
        }

        if (status > 0) {
            tv_type.setTextColor(getResources().getColor(R.color.themepurple));
            tv_type.setText("完成!");
            iv_result.setImageResource(R.drawable.char_suc_topimg);
        } else {
            tv_type.setText("异常!");
            tv_type.setTextColor(getResources().getColor(R.color.color_red_abnormal));
            iv_result.setImageResource(R.drawable.char_fail_topimg);
        }
        // The content text is read from the same bundle in both launch modes.
        tv_result.setText(bundle.getString("content"));
    }

    @Override
    protected void onPause() {
        // Because it finishes on pause, opening MessageActivity or leaving the app closes this
        // screen, and it is not returned to.
        finish();
        super.onPause();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        backToMain();
    }

    @Override
    protected void initEvents() {
        rl_finish_left.setOnClickListener(this);
        btn_commit.setOnClickListener(this);
        rl_finish_right.setOnClickListener(this);
    }

    @Override
    protected void init() {
        // Requests the order for the id read from the extras, sent as text. The reply fills the
        // money and time in setOrder.
        presenter.getOrder(String.valueOf(orderId));
    }

    @Override
    protected ChargeFinishPresenter obtainPresenter() {
        return new ChargeFinishPresenter(this);
    }

    @Override
    public void showError(int errorCode) {

    }

    @Override
    public void showEmpty(String msg) {
        showShortToast(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish_left:
            case R.id.btn_commit:
                backToMain();
                break;
            case R.id.rl_finish_right:
                //消息
                startActivity(MessageActivity.class);
                break;
        }
    }

    @Override
    public void setOrder(OrderResponse response) {
        tv_money.setText(String.valueOf(response.getOrder().getMoney()));
        tv_time.setText(String.valueOf(response.getOrder().getTimes()));
    }
}
