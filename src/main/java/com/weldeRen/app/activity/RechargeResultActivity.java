/*
 * Shows the outcome of a recharge. init reads the boolean "result" extra from the launching intent
 * and picks either a success image and message or a failure image and message. The commit button
 * only closes the screen. The view fields are filled by RechargeResultActivity_ViewBinding.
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

public class RechargeResultActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_result) ImageView iv_result;
    @BindView(R.id.tv_result) TextView tv_result;
    @BindView(R.id.btn_commit) Button btn_commit;

    private boolean result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_recharge_result);
    }

    @Override
    protected void initViews() {
        setStatusbar(this);
        hideTopBar(false);
        setTopTitle(R.string.text_recharge_result);
    }

    @Override
    protected void initEvents() {
        btn_commit.setOnClickListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void init() {
        // The launching intent must carry extras. If the "result" key is absent, getBoolean
        // returns false, so the failure image and text are shown.
        result = getIntent().getExtras().getBoolean("result");

        if(result){
            iv_result.setImageResource(R.drawable.blank_suc);
            tv_result.setText(R.string.text_congratulation_recharge_success);
        }else{
            iv_result.setImageResource(R.drawable.blank_fail);
            tv_result.setText(R.string.text_recharge_failed);
        }
    }

    @Override
    protected BasePresenter obtainPresenter() {
        // This screen sends no requests, so it has no presenter.
        return null;
    }

    @Override
    public void showError(int errorCode) {

    }

    @Override
    public void showEmpty(String msg) {

    }

    @Override
    public void onClick(View v) {
        // Only the commit button is handled, and clicks from any other view id fall through and
        // are ignored.
        switch (v.getId()) {
            case R.id.btn_commit:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
