/*
 * Runs the first step of card binding: one card number field that can be typed in, prefilled from
 * the fragment arguments, or filled by a scan result delivered through EventBus. The fragment
 * registers with EventBus when its view is created and unregisters in onDestroy, so setCardNumber
 * can receive messages only between those two calls. Commit passes the trimmed number on to the
 * hosting activity, while the scan icon starts ScanActivity and the close icon asks the activity
 * to switch views; the host must be a CardActivity, or those casts throw ClassCastException.
 */
package com.weldeRen.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.weldeRen.app.R;
import com.weldeRen.app.activity.CardActivity;
import com.weldeRen.app.activity.ScanActivity;
import com.weldeRen.app.base.BaseFragment;
import com.weldeRen.app.net.entity.bean.Message;
import com.weldeRen.app.utils.ui.InputMethodManagerUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class BindCardFirstFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.ed_bind_card)
    EditText ed_bind_card;
    @BindView(R.id.iv_scan)
    ImageView iv_scan;
    @BindView(R.id.btn_commit)
    Button btn_commit;
    private View view;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 注册EventBus
        EventBus.getDefault().register(this);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setView(R.layout.fragment_bind_card_first);
        return view;
    }

    @Override
    protected void initViews() {
        // 弹出软键盘
        InputMethodManagerUtils.openInputBoard(ed_bind_card, getActivity());
    }

    @Override
    protected void initEvents() {
        btn_commit.setOnClickListener(this);
        iv_scan.setOnClickListener(this);
        iv_close.setOnClickListener(this);
    }

    @Override
    protected void init() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing card_id key gives null, and setText(null) leaves the field empty;
            // setSelection then puts the cursor after any prefilled text, so typing continues at
            // the end.
            String card_id = bundle.getString("card_id");
            ed_bind_card.setText(card_id);
            ed_bind_card.setSelection(ed_bind_card.length());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                // Trimming makes input of only spaces count as empty, so "   " shows the toast and
                // the activity is never asked to switch views.
                String card_id = ed_bind_card.getText().toString().trim();
                if (card_id.length() == 0) {
                    showShortToast(R.string.text_input_card_munber);
                    break;
                }
                // mType is a static field on CardActivity, so the value set here stays after this
                // fragment is gone.
                CardActivity.mType = 1;
                ((CardActivity) getActivity()).displayView(1, card_id);
                break;
            case R.id.iv_scan:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                // No result is awaited from ScanActivity here; the field changes only when a
                // message tagged card_number reaches setCardNumber.
                startActivity(ScanActivity.class, bundle);
                break;
            case R.id.iv_close:
                ((CardActivity) getActivity()).displayView(3, null);
                break;
            default:
                break;
        }
    }

    /**
     * @param msg 接收发过来的消息
     */
    @Subscriber(tag = "card_number")
    private void setCardNumber(Message msg) {
        // 接收扫码的结果
        ed_bind_card.setText(msg.str);
        // 设置光标在文本后
        ed_bind_card.setSelection(msg.str.length());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消注册EventBus
        EventBus.getDefault().unregister(this);
    }
}
