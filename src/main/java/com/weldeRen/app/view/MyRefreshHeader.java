/*
 * Serves as the pull-to-refresh header: one centered line of tip text in the secondary item text
 * color. getView returns the layout itself, so the refresh layout adds this view directly.
 */
package com.weldeRen.app.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldeRen.app.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * 下拉刷新头：居中的一行文字。
 */
public class MyRefreshHeader extends LinearLayout implements RefreshHeader {

    public MyRefreshHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        TextView text = new TextView(context);
        text.setText(R.string.text_refresh_header_tip);
        text.setTextColor(getResources().getColor(R.color.item_text_sub));
        addView(text);
    }

    @Override
    public View getView() {
        return this;
    }
}
