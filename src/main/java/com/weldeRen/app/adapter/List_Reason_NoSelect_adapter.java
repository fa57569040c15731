/*
 * Shows groups of reason texts as read-only tags, one row per group, each tag drawn in the purple
 * selected style. A row's tag container is cleared and refilled on every bind, because a recycled
 * row may have held a different number of tags.
 */
package com.weldeRen.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldeRen.app.R;

import java.util.List;

/**
 * 报修详情里的原因标签，只展示不可选。每行是一组原因文字。
 */
public class List_Reason_NoSelect_adapter extends BaseAdapter {
    private Context context;
    private List<List<String>> list;

    public List_Reason_NoSelect_adapter(List<List<String>> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_reason, parent, false);
            viewholder = new ViewHolder(convertView);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        // Without clearing, a reused row would keep the previous group's tags and append these
        // after them.
        viewholder.ll_reasons.removeAllViews();
        for (String reason : list.get(position)) {
            // Inflated with the container as parent but not attached, so it takes the container's
            // layout params and addView below attaches it once.
            TextView tv_reason = (TextView) LayoutInflater.from(context)
                    .inflate(R.layout.item_reason_tag, viewholder.ll_reasons, false);
            tv_reason.setText(reason);
            // No click handling is set, so these tags stay display-only.
            tv_reason.setBackgroundResource(R.drawable.shape_rec_purple);
            tv_reason.setTextColor(context.getResources().getColor(R.color.themepurple));
            viewholder.ll_reasons.addView(tv_reason);
        }
        return convertView;
    }

    class ViewHolder {
        LinearLayout ll_reasons;

        public ViewHolder(View view) {
            ll_reasons = (LinearLayout) view.findViewById(R.id.ll_reasons);
        }
    }
}
