/*
 * Lets the user pick several repair reasons drawn as tag views, one row per group of reasons.
 * Selection state lives only in the caller's reasons list, which this adapter reads when binding
 * and edits on each tap; the caller's handler then learns whether anything is selected. Because
 * the tags are rebuilt from that list on every bind, reused rows always show the current
 * selection.
 */
package com.weldeRen.app.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldeRen.app.R;
import com.weldeRen.app.net.entity.ResponseBody.RepairReasonResponse;

import java.util.List;

/**
 * 报修原因，多选。每行是一组原因标签；点一下选中或取消，选中原因的 id 记在
 * 调用方的 reasons 里。之后给 handler 发消息：没有选中项发 0，否则发 1。
 */
public class List_Reason_Adapter extends BaseAdapter {
    private Context context;
    private List<List<RepairReasonResponse.ReasonsBean>> list;
    /**
     * Shared with the caller, not copied, so edits made here are seen by the caller at once.
     */
    private List<Integer> reasons;
    private Handler handler;

    public List_Reason_Adapter(List<List<RepairReasonResponse.ReasonsBean>> list, Context context, List<Integer> reasons, Handler handler) {
        this.list = list;
        this.context = context;
        this.reasons = reasons;
        this.handler = handler;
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
        // 标签数随行变化，每次重新添加
        viewholder.ll_reasons.removeAllViews();
        // Each bind inflates fresh tag views; a row with three reasons adds three TextViews after
        // the old ones were cleared.
        for (RepairReasonResponse.ReasonsBean bean : list.get(position)) {
            // Kept as an Integer so that reasons.remove(id) below calls remove(Object) and removes
            // that id, rather than the element at index id.
            final Integer id = Integer.valueOf(bean.getId());
            final TextView tv_reason = (TextView) LayoutInflater.from(context)
                    .inflate(R.layout.item_reason_tag, viewholder.ll_reasons, false);
            tv_reason.setText(bean.getReason());
            // The starting colour comes from whether the id is already in reasons, which keeps a
            // rebind consistent with earlier taps.
            setChecked(tv_reason, reasons.contains(id));
            tv_reason.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (reasons.contains(id)) {
                        reasons.remove(id);
                    } else {
                        reasons.add(id);
                    }
                    // Only the tapped tag is recoloured; other rows are not redrawn because their
                    // state did not change.
                    setChecked(tv_reason, reasons.contains(id));
                    // A message is sent on every tap, not only when the count crosses zero;
                    // removing the last selected id leaves size 0 and sends 0, while any non-empty
                    // selection sends 1.
                    handler.sendEmptyMessage(reasons.size() == 0 ? 0 : 1);
                }
            });
            viewholder.ll_reasons.addView(tv_reason);
        }
        return convertView;
    }

    /**
     * Selected tags get a purple background and purple text; unselected ones get a gray background
     * and the list's text colour.
     */
    private void setChecked(TextView tv_reason, boolean checked) {
        if (checked) {
            tv_reason.setBackgroundResource(R.drawable.shape_rec_purple);
            tv_reason.setTextColor(context.getResources().getColor(R.color.themepurple));
        } else {
            tv_reason.setBackgroundResource(R.drawable.shape_rec_gray);
            tv_reason.setTextColor(context.getResources().getColor(R.color.color_item_list_tv));
        }
    }

    class ViewHolder {
        LinearLayout ll_reasons;

        public ViewHolder(View view) {
            ll_reasons = (LinearLayout) view.findViewById(R.id.ll_reasons);
        }
    }
}
