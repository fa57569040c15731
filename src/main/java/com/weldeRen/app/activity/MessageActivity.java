/*
 * Shows a message centre screen with a vertical list and a button that returns to the main screen;
 * nothing is loaded, so the list stays empty. The base activity's hooks set up the top bar and
 * title, give the list a linear layout manager, and route the button's clicks to this activity's
 * own onClick.
 */
package com.weldeRen.app.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.weldeRen.app.R;
import com.weldeRen.app.base.BaseActivity;
import com.weldeRen.app.base.BasePresenter;

/**
 * 消息中心。还没有消息接口，列表为空，显示空状态和“返回首页”。
 */
public class MessageActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rv_messages)
    RecyclerView rv_messages;
    @BindView(R.id.btn_back_main)
    Button btn_back_main;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_message);
    }

    @Override
    protected void initViews() {
        setStatusbar(this);
        hideTopBar(false);
        // 本页就是消息页，右上角的消息入口不再显示
        hideRightBotton();
        setTopTitle(R.string.text_message_center);
    }

    @Override
    protected void init() {
        // A RecyclerView draws nothing without a layout manager, so one is set here before any
        // adapter could be attached.
        rv_messages.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initEvents() {
        btn_back_main.setOnClickListener(this);
    }

    /**
     * No presenter is returned, since this screen makes no data requests.
     */
    @Override
    protected BasePresenter obtainPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener; any other id falls through and is
        // ignored.
        switch (v.getId()) {
            case R.id.btn_back_main:
                backToMain();
                break;
            default:
                break;
        }
    }

    @Override
    public void showError(int errorCode) {

    }

    @Override
    public void showEmpty(String msg) {

    }
}
