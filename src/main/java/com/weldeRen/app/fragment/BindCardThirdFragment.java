/*
 * Shows the outcome of a bind or unbind attempt, chosen by the integer "result" argument, as an
 * icon, a text and, for a failed bind, a retry button. The soft keyboard is hidden when the views
 * are set up. The background and the retry button ask CardActivity to switch views.
 */
package com.weldeRen.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.weldeRen.app.R;
import com.weldeRen.app.activity.CardActivity;
import com.weldeRen.app.base.BaseFragment;

public class BindCardThirdFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.ll_bg)
    LinearLayout ll_bg;
    @BindView(R.id.iv_result)
    ImageView iv_result;
    @BindView(R.id.tv_result)
    TextView tv_result;
    @BindView(R.id.btn_commit)
    Button btn_commit;
    private int result;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setView(R.layout.fragment_bind_card_third);
        return view;
    }

    @Override
    protected void initViews() {
        //关闭软键盘
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Any view in the window can supply the token; flags of 0 hide the keyboard whether it was
        // shown explicitly or implicitly.
        imm.hideSoftInputFromWindow(tv_result.getWindowToken(), 0);
    }

    @Override
    protected void initEvents() {
        ll_bg.setOnClickListener(this);
        btn_commit.setOnClickListener(this);
    }

    @Override
    protected void init() {
        // Results are 0 bind success, 1 bind failure, 2 unbind success and 3 unbind failure. A
        // missing key reads as 0, and any other value leaves the layout's defaults.
        result = getArguments().getInt("result");
        switch (result) {
            case 0:
                iv_result.setImageResource(R.drawable.pop_bind_suc);
                tv_result.setText(R.string.text_bind_success);
                break;
            case 1:
                iv_result.setImageResource(R.drawable.pop_bind_fail);
                tv_result.setText(R.string.text_bind_failed);
                // Only the bind failure makes btn_commit visible; the other cases leave it as the
                // layout declares it.
                btn_commit.setVisibility(View.VISIBLE);
                break;
            case 2:
                iv_result.setImageResource(R.drawable.pop_bind_suc);
                tv_result.setText(R.string.text_unbind_success);
                break;
            case 3:
                iv_result.setImageResource(R.drawable.pop_bind_fail);
                tv_result.setText(R.string.text_unbind_failed);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_bg:
                ((CardActivity) getActivity()).displayView(3, 0);
                break;
            case R.id.btn_commit:
                // 重新绑定
                ((CardActivity) getActivity()).displayView(0, null);
                break;
            default:
                break;
        }
    }
}
