/*
 * Shows the outcome of stopping a charge and returns to the main screen when the button is
 * pressed. The type extra selects the content: 0 shows the success image and texts, and any other
 * value shows the failure ones. There is no presenter, and the error and empty callbacks do
 * nothing.
 */
package com.weldeRen.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weldeRen.app.R;
import com.weldeRen.app.base.BaseActivity;
import com.weldeRen.app.base.BasePresenter;

public class SuccessActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_result)
    ImageView iv_result;
    @BindView(R.id.tv_result)
    TextView tv_result;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.btn_back_main)
    Button btn_back_main;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_success);
    }

    @Override
    protected void initViews() {
        setStatusbar(this);
        hideTopBar(false);
    }

    @Override
    protected void initEvents() {
        btn_back_main.setOnClickListener(this);
    }

    @Override
    protected void init() {
        // getExtras must not be null, so the caller has to pass a bundle; a bundle without a type
        // key reads 0 and shows success.
        int type = getIntent().getExtras().getInt("type");
        if (type != 0) {
            tv_result.setText(R.string.text_stop_charge_failed_try_later);
            setTopTitle(getString(R.string.text_stop_charge_failed));
            iv_result.setImageResource(R.drawable.blank_fail);
        } else {
            tv_result.setText("恭喜你充电成功~");
            setTopTitle(R.string.text_charge_success);
            tv_title.setText(R.string.text_charge_success);
            iv_result.setImageResource(R.drawable.blank_suc);
        }
    }

    @Override
    protected BasePresenter obtainPresenter() {
        return null;
    }

    @Override
    public void showError(int errorCode) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back_main:

                // Opens MainActivity and finishes so that Back does not return to this result
                // page.
                startActivity(MainActivity.class);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void showEmpty(String msg) {
    }
}
