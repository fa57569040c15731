/*
 * Binds each repair report to a row showing its text, creation time, status word and an unread
 * badge. Rows are inflated once and reused through a ViewHolder kept in the view's tag. Every
 * field, including the badge's visibility, is reset on each bind, so recycled rows carry nothing
 * over from the previous report.
 */
package com.weldeRen.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldeRen.app.R;
import com.weldeRen.app.net.entity.ResponseBody.RepairListResponse;

import java.util.List;

/**
 * 我的报修列表：内容、时间、处理状态（2 为已解决），有未读回复时显示“未读”。
 */
public class List_MyRepairs_Adapter extends BaseAdapter {
    private Context context;
    private List<RepairListResponse.DataBean> list;

    public List_MyRepairs_Adapter(List<RepairListResponse.DataBean> list, Context context) {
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
        // Ids equal positions, so they shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        // Inflated with the parent for layout params but not attached, since the list adds the row
        // itself.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_repairs, parent, false);
            viewholder = new ViewHolder(convertView);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        RepairListResponse.DataBean entity = list.get(position);
        viewholder.tv_remark.setText(entity.getRemark());
        viewholder.tv_time.setText(entity.getCreated_at());
        // Status 2 reads as resolved; every other value, including unknown ones, shows as in
        // progress.
        viewholder.tv_status.setText(entity.getStatus() == 2 ? "已解决" : "处理中");
        // is_read 为 0 表示有未读的回复
        viewholder.tv_unread.setVisibility(entity.getIs_read() == 0 ? View.VISIBLE : View.GONE);
        return convertView;
    }

    class ViewHolder {
        TextView tv_remark;
        TextView tv_time;
        TextView tv_status;
        TextView tv_unread;

        public ViewHolder(View view) {
            tv_remark = (TextView) view.findViewById(R.id.tv_remark);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_status = (TextView) view.findViewById(R.id.tv_status);
            tv_unread = (TextView) view.findViewById(R.id.tv_unread);
        }
    }
}
