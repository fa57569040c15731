/*
 * Shows a one-field input screen with two modes, chosen by the int extra "type". In type 0, on
 * commit, the edited text goes back to the caller under "str" with RESULT_OK. Any other type
 * treats the entry as a socket number and opens ScanResultActivity with it as "socketId". No
 * presenter is used.
 */
package com.weldeRen.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.weldeRen.app.R;
import com.weldeRen.app.base.BaseActivity;
import com.weldeRen.app.base.BasePresenter;
import com.weldeRen.app.utils.ui.InputMethodManagerUtils;

/**
 * 个人信息更改界面
 *
 */
public class ModifyActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ed_motify)
    EditText ed_motify;
    @BindView(R.id.btn_commit)
    Button btn_commit;
    private String username;

    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_modify);
    }

    @Override
    protected void initViews() {
        setStatusbar(this);
        hideTopBar(false);
        // The caller must pass extras that contain "type". A value of 5 shows the socket-number
        // title. Any other value shows the edit-info title and prefills the "username" extra with
        // select-all-on-focus, so the first keystroke replaces the old name.
        type = getIntent().getExtras().getInt("type");
        if (type == 5){
            setTopTitle(R.string.text_input_socket_number);
        }else{
            setTopTitle(R.string.text_mofify_info);
            username = getIntent().getStringExtra("username");
            ed_motify.setText(username);
            ed_motify.setSelectAllOnFocus(true);
        }
        // The soft keyboard opens for the field as soon as the screen is set up.
        InputMethodManagerUtils.openInputBoard(ed_motify,this);
    }

    @Override
    protected void initEvents() {
        // initListener
        btn_commit.setOnClickListener(this);
    }

    @Override
    protected void init() {
        // initData
    }

    @Override
    protected BasePresenter obtainPresenter() {
        // This screen creates no presenter.
        return null;
    }

    @Override
    public void onClick(View v) {
        // Only type 0 returns data; every other type, 5 included, takes the socket path. Empty
        // text is returned unchanged in type 0 but stopped with a toast in the socket path.
        if (type == 0) {
            String str = ed_motify.getText().toString();
            Intent intent = new Intent();
            intent.putExtra("str", str);
            setResult(RESULT_OK, intent);
            finish();
        }else{
            String socketId = ed_motify.getText().toString();
            if (TextUtils.isEmpty(socketId)) {
                showShortToast("请输入插座编号");
            } else {
                // Finishing first takes this input screen off the back stack, so going back from
                // the result screen skips it.
                finish();
                Bundle bundle = new Bundle();
                bundle.putString("socketId", socketId);
                startActivity(ScanResultActivity.class, bundle);
            }
        }
    }

    @Override
    public void showError(int errorCode) {

    }

    @Override
    public void showEmpty(String msg) {

    }
}
