/*
 * One screen serves both sign-up and password reset, chosen by the int "type" extra, 6 or 7, read
 * in initViews. That type sets the title, the button text, which presenter call submit makes, the
 * sms kind sent (1 or 2) and the success toast. The presenter reports back through
 * registerSuccess, getSmsSuccess and showEmpty. The time field is shared between the resend
 * countdown and the phone text watcher: 60 means no countdown is running.
 */
package com.weldeRen.app.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.weldeRen.app.MVP.register.contract.RegisterCantrat;
import com.weldeRen.app.MVP.register.presenter.RegisterPresenter;
import com.weldeRen.app.R;
import com.weldeRen.app.base.BaseActivity;
import com.weldeRen.app.utils.CommonUtil;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseActivity<RegisterPresenter> implements View.OnClickListener, RegisterCantrat.View {

    @BindView(R.id.btn_commit)
    Button btn_commit;
    @BindView(R.id.ed__phone)
    EditText ed__phone;
    @BindView(R.id.ed_vcode)
    EditText ed_vcode;
    @BindView(R.id.ed_password)
    EditText ed_password;
    @BindView(R.id.ed_confirm)
    EditText ed_confirm;
    @BindView(R.id.tv_get_vcode) TextView tv_get_vcode;

    /**
     * Seconds left on the resend countdown. It stays at 60 when idle, which the phone watcher and
     * onFinish rely on.
     */
    private int time = 60; // 倒计时时间
    /**
     * Any other value matches no case, leaving the default title and making submit, sms and
     * success callbacks do nothing.
     */
    private int type; // 6：注册、 7：忘记密码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_register);
    }

    @Override
    protected void initViews() {
        setStatusbar(this);
        hideTopBar(false);
        hideRightBotton();
        // The intent must carry extras. A missing key makes getInt return 0, which matches neither
        // case.
        type = getIntent().getExtras().getInt("type");

        switch (type) {
            case 6: // 注册
                setTopTitle(R.string.text_registe);
                btn_commit.setText(R.string.text_register_now);
                break;
            case 7: // 忘记密码
                setTopTitle(R.string.text_forget_password);
                btn_commit.setText(R.string.text_confirm_change);
                break;
        }
    }

    @Override
    protected void initEvents() {
        tv_get_vcode.setOnClickListener(this);
        btn_commit.setOnClickListener(this);
        ed__phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The link is recoloured only while no countdown runs, so typing cannot undo the
                // greyed colour set during the countdown.
                if(time == 60){
                    // Highlighting is based on length alone, e.g. 11 digits turns the link red.
                    // The full phone check happens on click.
                    if(s.length() == 11){
                        tv_get_vcode.setTextColor(Color.parseColor("#f56d6f"));
                    }else{
                        tv_get_vcode.setTextColor(getResources().getColor(R.color.color_text_gray));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void init() {

    }

    @Override
    protected RegisterPresenter obtainPresenter() {
        return new RegisterPresenter(this);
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
        // The phone is read before the switch because both the submit branch and the code branch
        // need it.
        final String phone = ed__phone.getText().toString();

        switch (v.getId()) {
            case R.id.btn_commit:
                String password = ed_password.getText().toString();
                String comfirm = ed_confirm.getText().toString();
                String sms = ed_vcode.getText().toString();

                switch (type) {
                    case 6: // 注册
                        // The raw field strings are passed on unchecked. This method does no
                        // validation of its own.
                        presenter.register(phone, sms, password, comfirm);
                        break;
                    case 7: // 忘记密码
                        presenter.resetPassword(phone, sms, password, comfirm);
                        break;
                }

                break;
            case R.id.tv_get_vcode:
                // An invalid number stops here, before the timer starts or any request is sent.
                if (!CommonUtil.phoneRegex(phone)) {
                    showShortToast(R.string.toast_pleas_input_correct_phone);
                    return;
                }

                // Click is disabled so a second tap cannot start another timer while one is
                // running.
                tv_get_vcode.setClickable(false);
                tv_get_vcode.setTextColor(getResources().getColor(R.color.color_text_recharge));

                // 开验证码倒计时
                CountDownTimer timer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        time--;
                        tv_get_vcode.setText(String.format(getString(R.string.text_resend), time));
                    }

                    @Override
                    public void onFinish() {
                        // Restores the label and red colour, resets time to 60 so the phone
                        // watcher reacts again, and re-enables tapping.
                        tv_get_vcode.setText(R.string.text_resend_code);
                        tv_get_vcode.setTextColor(Color.parseColor("#f56d6f"));
                        time = 60;
                        tv_get_vcode.setClickable(true);
                    }
                };
                timer.start();

                switch (type) {
                    case 6: // 注册
                        // Kind 1 is used for sign-up and kind 2 for reset. The timer was already
                        // started, so it runs whatever the request's outcome.
                        presenter.getSms(phone, 1);
                        break;
                    case 7: // 忘记密码
                        presenter.getSms(phone, 2);
                        break;
                }

                break;
        }
    }

    @Override
    public void registerSuccess() {
        // 0 acts as a "no message" marker. For an unknown type nothing is shown and the screen
        // stays open.
        int msg = 0;
        switch (type) {
            case 6: // 注册
                msg = R.string.toast_register_success;
                break;
            case 7: // 设置密码
                msg = R.string.toast_motify_password_success;
                break;

        }

        if (msg != 0) {
            showShortToast(msg);
            finish();
        }
    }

    @Override
    public void getSmsSuccess() {
        showShortToast(R.string.text_code_sended);
    }
}
