/*
 * Runs the SMS verification step for binding a card (type 1) or unbinding it (type 2), and reads
 * that type and card_id from the fragment arguments. The code is typed into four single-character
 * boxes whose text watchers move focus forward on input and whose key listeners move it back on
 * delete. init attaches a BindCardSecondPresenter and asks it for the reserved phone. Clicks then
 * call getSms, bindCard or deleteCard, and the presenter answers through the contract callbacks,
 * which stop the 60-second resend countdown and tell CardActivity which view to show.
 */
package com.weldeRen.app.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weldeRen.app.MVP.bindcard.contract.BindCardSecondContract;
import com.weldeRen.app.MVP.bindcard.presenter.BindCardSecondPresenter;
import com.weldeRen.app.R;
import com.weldeRen.app.activity.CardActivity;
import com.weldeRen.app.base.BaseFragment;
import com.weldeRen.app.utils.ui.InputMethodManagerUtils;

public class BindCardSecondFragment extends BaseFragment implements View.OnClickListener, BindCardSecondContract.View {
    @BindView(R.id.ed_sms_1)
    EditText ed_sms_1;
    @BindView(R.id.ed_sms_2)
    EditText ed_sms_2;
    @BindView(R.id.ed_sms_3)
    EditText ed_sms_3;
    @BindView(R.id.ed_sms_4)
    EditText ed_sms_4;
    @BindView(R.id.btn_commit)
    Button btn_commit;
    @BindView(R.id.tv_getSms)
    TextView tv_getSms;
    @BindView(R.id.iv_colse)
    ImageView iv_colse;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private View view;
    // 标记绑定或解绑
    private int type;
    private String card_id;
    private BindCardSecondPresenter presenter;
    /**
     * Sent with every getSms request; init sets it to the same value as type, and it stays 0 when
     * type matches neither case.
     */
    private int operation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setView(R.layout.fragment_bind_card_second);
        return view;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initEvents() {
        btn_commit.setOnClickListener(this);
        iv_colse.setOnClickListener(this);
        tv_getSms.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        ed_sms_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // One character moves focus to the next box. Pasting "1234" here gives length 4,
                // the second branch cuts it to "1", and that setText runs this method again with
                // length 1, which moves focus on, so only the first character is kept.
                if (s.length() == 1) {
                    ed_sms_2.requestFocus();
                }
                if (s.length() > 1) {
                    ed_sms_1.setText(s.toString().substring(0, 1));
                    ed_sms_1.setSelection(1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ed_sms_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the first box: one character moves focus to the third box, and
                // longer text is cut to its first character.
                if (s.length() == 1) {
                    ed_sms_3.requestFocus();
                }
                if (s.length() > 1) {
                    ed_sms_2.setText(s.toString().substring(0, 1));
                    ed_sms_2.setSelection(1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ed_sms_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 1) {
                    ed_sms_4.requestFocus();
                }
                if (s.length() > 1) {
                    ed_sms_3.setText(s.toString().substring(0, 1));
                    ed_sms_3.setSelection(1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ed_sms_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The last box has no next box to focus, so it only cuts extra characters down to
                // the first one.
                if (s.length() > 1) {
                    ed_sms_4.setText(s.toString().substring(0, 1));
                    ed_sms_4.setSelection(1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ed_sms_2.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Delete in an empty box moves focus back one box so the previous digit can be
                // erased; returning false leaves the key event unconsumed for the normal handling.
                if (keyCode == KeyEvent.KEYCODE_DEL && ed_sms_2.getText().length() == 0) {
                    ed_sms_1.requestFocus();
                }
                return false;
            }
        });
        ed_sms_3.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && ed_sms_3.getText().length() == 0) {
                    ed_sms_2.requestFocus();
                }
                return false;
            }
        });
        ed_sms_4.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && ed_sms_4.getText().length() == 0) {
                    ed_sms_3.requestFocus();
                }
                return false;
            }
        });
    }

    @Override
    protected void init() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            card_id = getArguments().getString("card_id");
            type = getArguments().getInt("type");
        }
        // The presenter is created and attached before getReservedPhone so that its
        // setReservedPhone callback has a view to reach; onDestroy detaches it again.
        presenter = new BindCardSecondPresenter(getActivity());
        presenter.attachView(this);
        switch (type) {
            case 1:
                operation = 1;
                // Binding only focuses the first box. Unbinding also changes the title and button
                // text, opens the soft keyboard on the first box and hides iv_back.
                ed_sms_1.setFocusable(true);
                ed_sms_1.setFocusableInTouchMode(true);
                ed_sms_1.requestFocus();
                break;
            case 2:
                tv_title.setText(R.string.text_obile_unbundled_verification);
                btn_commit.setText(R.string.text_unbind);
                // 弹出软键盘
                operation = 2;
                InputMethodManagerUtils.openInputBoard(ed_sms_1, getActivity());
                iv_back.setVisibility(View.GONE);
                break;
        }
        // card_id is still null here if no arguments were given, and it is passed on unchanged.
        presenter.getReservedPhone(card_id);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                // 验证码
                if (TextUtils.isEmpty(ed_sms_1.getText()) || TextUtils.isEmpty(ed_sms_2.getText()) || TextUtils.isEmpty(ed_sms_3.getText()) || TextUtils.isEmpty(ed_sms_4.getText())) {
                    showShortToast(R.string.text_input_verification_code);
                    break;
                }
                // Each box holds at most one character, so the boxes "4", "7", "0", "2" give
                // "4702". type decides whether that code binds or unbinds, and with type 0 nothing
                // is sent.
                String sms = ed_sms_1.getText().toString() + ed_sms_2.getText().toString() + ed_sms_3.getText().toString() + ed_sms_4.getText().toString();
                switch (type) {
                    case 1:
                        presenter.bindCard(sms, card_id);
                        break;
                    case 2:
                        presenter.deleteCard(sms, card_id);
                        break;
                }
                break;
            case R.id.tv_getSms:
                // The countdown disables tv_getSms on each tick for 60 seconds. In this class it
                // is cancelled by showEmpty, bindCardSuccess, deleteCardSuccess or a tick after
                // the fragment has detached.
                timer.start();
                presenter.getSms(card_id, operation);
                break;
            case R.id.iv_back:
                ((CardActivity) getActivity()).displayView(0, card_id);
                break;
            case R.id.iv_colse:
                ((CardActivity) getActivity()).displayView(3, null);
                break;
            default:
                break;
        }
    }

    @Override
    public void showError(int errorCode) {

    }

    /**
     * Shows the message and stops the countdown, then passes 1 for binding or 3 for unbinding, the
     * values BindCardThirdFragment.init maps to the bind-failed and unbind-failed texts.
     */
    @Override
    public void showEmpty(String msg) {
        showShortToast(msg);
        if (timer != null) {
            timer.cancel();
        }
        switch (type) {
            case 1:
                ((CardActivity) getActivity()).displayView(2, 1);
                break;
            case 2:
                ((CardActivity) getActivity()).displayView(2, 3);
                break;
        }
    }

    @Override
    public void getSmsSuccess() {
        showShortToast(R.string.toast_sended_sms_to_reserved_phone);
    }

    @Override
    public void bindCardSuccess() {
        // Cancelling stops later ticks from rewriting tv_getSms; 0 is the value
        // BindCardThirdFragment.init maps to the bind-success text.
        if (timer != null) {
            timer.cancel();
        }
        // 绑定成功
        ((CardActivity) getActivity()).displayView(2, 0);
    }

    @Override
    public void deleteCardSuccess() {
        // 2 is the value BindCardThirdFragment.init maps to the unbind-success text.
        if (timer != null) {
            timer.cancel();
        }
        // 解绑成功
        ((CardActivity) getActivity()).displayView(2, 2);
    }

    /**
     * Counts down 60000 ms in 1000 ms steps, and tv_getSms shows the whole seconds left, so 59400
     * ms remaining shows 59. onFinish enables the view again with the resend text.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            try {
                tv_getSms.setEnabled(false);
                tv_getSms.setText(getString(R.string.text_second_reget_sms, millisUntilFinished / 1000));
            } catch (IllegalStateException e) {
                timer.cancel();
            }
        }

        @Override
        public void onFinish() {
            tv_getSms.setEnabled(true);
            tv_getSms.setText(R.string.text_reget_sms);
        }
    };

    @Override
    public void setReservedPhone(String phone) {
        tv_phone.setText(phone);
    }
}
