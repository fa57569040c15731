/*
 * Lets the user change their phone number by entering a new number and an SMS code, then passes
 * both to BindPhonePresenter. Results come back through the BindPhoneContract.View callbacks. Both
 * buttons first check the trimmed number with CommonUtil.phoneRegex and stop with a toast if it
 * fails. Asking for a code sends only the number, with 4 as the second argument. Committing also
 * needs a non-empty code. After a successful bind, a toast is shown and the screen closes.
 */
package com.weldeRen.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.weldeRen.app.MVP.bindphone.contract.BindPhoneContract;
import com.weldeRen.app.MVP.bindphone.presenter.BindPhonePresenter;
import com.weldeRen.app.R;
import com.weldeRen.app.base.BaseActivity;
import com.weldeRen.app.utils.CommonUtil;
import com.weldeRen.app.utils.ui.InputMethodManagerUtils;

public class MotifyPhoneActivity extends BaseActivity<BindPhonePresenter> implements View.OnClickListener,BindPhoneContract.View {
	@BindView(R.id.ed_vcode)
	EditText ed_vcode;
	@BindView(R.id.tv_get_vcode)
	TextView tv_get_vcode;
	@BindView(R.id.btn_commit)
	Button btn_commit;
	@BindView(R.id.ed__phone)
	EditText ed__phone;
	
	/**
	 * Set from the trimmed input on every click before the format check, so it can hold a number
	 * that was rejected.
	 */
	private String phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.activity_motify_phone);
	}

	@Override
	protected void initViews() {
		setStatusbar(this);
		hideTopBar(false);
		setTopTitle(R.string.text_change_phone);
		// Opens the soft keyboard on the phone field so the user can type at once.
		InputMethodManagerUtils.openInputBoard(ed__phone,this);
	}

	@Override
	protected void initEvents() {
		btn_commit.setOnClickListener(this);
		tv_get_vcode.setOnClickListener(this);
	}

	@Override
	protected void init() {

	}

	@Override
	protected BindPhonePresenter obtainPresenter() {
		return new BindPhonePresenter(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_commit:
				// The number is checked before the code, so if both are wrong only the phone toast
				// is shown.
				phone = ed__phone.getText().toString().trim();
				if (!CommonUtil.phoneRegex(phone)) {
					showShortToast(R.string.toast_pleas_input_correct_phone);
					return;
				}
				String sms = ed_vcode.getText().toString().trim();
				if (TextUtils.isEmpty(sms)) {
					showShortToast(R.string.text_input_verification_code);
					return;
				}
				presenter.bindPhone(phone, sms);
				break;
			case R.id.tv_get_vcode:
				// Requesting a code checks only the number; the code field may still be empty
				// here.
				phone = ed__phone.getText().toString().trim();
				if (!CommonUtil.phoneRegex(phone)) {
					showShortToast(R.string.toast_pleas_input_correct_phone);
					return;
				}
				presenter.getSms(phone,4);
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

	@Override
	public void bindPhoneSuccess() {
		showShortToast("绑定成功");
		// Only a successful bind closes the screen; getSmsSuccess leaves it open so the code can
		// be typed.
		finish();
	}

	@Override
	public void getSmsSuccess() {
		showShortToast("已发送验证码");
	}
}
