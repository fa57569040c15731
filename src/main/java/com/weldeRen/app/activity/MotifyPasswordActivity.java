/*
 * Resets the password for the phone number passed in the "phone" extra. The send-code button
 * starts a 60-second countdown and asks the presenter to send an SMS. The commit button passes the
 * code, new password and confirmation to the presenter. The presenter answers through showEmpty,
 * getSmsSuccess and resetPasswordSuccess; on success the stored token is removed, the login flag
 * is cleared and the user is sent into a fresh login task.
 */
package com.weldeRen.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.weldeRen.app.MVP.motifypassword.contract.MotifyPasswordContract;
import com.weldeRen.app.MVP.motifypassword.presenter.MotifyPasswordPresenter;
import com.weldeRen.app.R;
import com.weldeRen.app.base.BaseActivity;
import com.weldeRen.app.base.BaseApplication;
import com.weldeRen.app.utils.SharedPerferencesUtils;
import com.weldeRen.app.utils.ui.InputMethodManagerUtils;

public class MotifyPasswordActivity extends BaseActivity<MotifyPasswordPresenter> implements View.OnClickListener,MotifyPasswordContract.View {

	@BindView(R.id.ed_password)
	EditText ed_password;
	@BindView(R.id.ed_confirm)
	EditText ed_confirm;
	@BindView(R.id.ed_verification_code)
	EditText ed_verification_code;
	@BindView(R.id.btn_get_verification_code)
	Button btn_get_verification_code;
	@BindView(R.id.btn_commit)
	Button btn_commit;
	/**
	 * Set once in init from the extras and used by both presenter calls.
	 */
	private String phone;//手机号

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.activity_motify_password);
	}

	@Override
	protected void init() {
		// The caller must pass extras containing "phone"; getString on a null Bundle would throw.
		phone = getIntent().getExtras().getString("phone");
	}

	@Override
	protected void initViews() {
		// initView
		setStatusbar(this);
		hideTopBar(false);
		InputMethodManagerUtils.openInputBoard(ed_verification_code,this);
	}

	@Override
	protected void initEvents() {
		// initListener
		btn_get_verification_code.setOnClickListener(this);
		btn_commit.setOnClickListener(this);
	}

	@Override
	protected MotifyPasswordPresenter obtainPresenter() {
		return new MotifyPasswordPresenter(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_get_verification_code://获取验证码
			// The countdown starts before any reply arrives, and nothing here cancels it on
			// failure, so the button stays locked for the full minute.
			timer.start();
			presenter.getSms(phone);
			break;
		case R.id.btn_commit://修改密码
			String sms = ed_verification_code.getText().toString();
			String password = ed_password.getText().toString();
			String confirm = ed_confirm.getText().toString();
			// The raw text of all three fields goes to the presenter; this class does no checks
			// for empty or mismatched values.
			presenter.resetPassword(phone,sms,password,confirm);
			break;
		}
		
	}

	@Override
	public void showError(int errorCode) {

	}

	/**
	 * Counts down 60000 ms in 1000 ms ticks, about 60 onTick calls; it touches the button only
	 * after timer.start() in onClick.
	 */
	private CountDownTimer timer = new CountDownTimer(60000, 1000) {

		@Override
		public void onTick(long millisUntilFinished) {
			// The button is disabled again on every tick, so extra taps cannot restart the timer
			// or send more codes during the countdown.
			btn_get_verification_code.setClickable(false);
			// Whole seconds by integer division: 59400 ms left gives 59, which fills the format
			// string resource.
			btn_get_verification_code.setText(getString(R.string.text_second_reget_sms,millisUntilFinished / 1000));
			btn_get_verification_code.setBackground(getResources().getDrawable(R.drawable.shape_gray));
			//设置spannable部分字体
			Spannable span = new SpannableString(btn_get_verification_code.getText().toString());
			// Colors characters 0 and 1 (the end index 2 is exclusive); the text must be at least
			// two characters long, or setSpan throws.
			span.setSpan(new ForegroundColorSpan(Color.RED), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			btn_get_verification_code.setText(span);
		}

		@Override
		public void onFinish() {
			// Restores the label, clickability and red background, so a new code can be requested.
			btn_get_verification_code.setText(R.string.text_reget_sms);
			btn_get_verification_code.setClickable(true);
			btn_get_verification_code.setBackground(getResources().getDrawable(R.drawable.shape_red));
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops any pending ticks, so they do not update the button after destroy.
		timer.cancel();
	}

	@Override
	public void showEmpty(String msg) {
		// Presenter messages are shown to the user as a short toast.
		showShortToast(msg);
	}

	@Override
	public void resetPasswordSuccess() {
		showShortToast(R.string.toast_password_change_success);
		// Clears the saved token and the in-memory login flag, so the user has to log in again
		// with the new password.
		SharedPerferencesUtils.deleteToken(this);
		BaseApplication.isLogin = false;
		Intent intent = new Intent(this,LoginActivity.class);
		// CLEAR_TASK together with NEW_TASK removes every activity in the task and makes
		// LoginActivity its root, so back cannot return to logged-in screens.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		finish();
	}

	@Override
	public void getSmsSuccess() {
		showShortToast(R.string.text_code_sended);
	}
}
