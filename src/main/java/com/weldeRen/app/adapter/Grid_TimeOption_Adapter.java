/*
 * Single-choice grid of duration labels where the chosen cell is tracked only by its position.
 * Tapping a cell stores that position in option and calls notifyDataSetChanged, which redraws
 * every cell so the old choice turns gray and the new one purple; callers read the result back
 * with getoption.
 */
package com.weldeRen.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldeRen.app.R;

import java.util.List;

/**
 * 充电时长选项网格，单选。选中项以网格位置记录（0 为列表第一项），
 * getoption 返回该位置。
 */
public class Grid_TimeOption_Adapter extends BaseAdapter {
    private Context context;
    private List<String> list;
    /**
     * Holds a grid position, not a list value; a position that matches no cell, such as -1, leaves
     * every cell unselected.
     */
    private int option;

    /**
     * @param option 初始选中的位置
     */
    public Grid_TimeOption_Adapter(List<String> list, Context context, Integer option) {
        this.list = list;
        this.context = context;
        // option must not be null, because it is unboxed into the int field and unboxing null
        // throws a NullPointerException.
        this.option = option;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_time_option, parent, false);
            viewholder = new ViewHolder(convertView);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        viewholder.tv_option.setText(list.get(position));
        // Colours are set in both branches because a recycled cell may still carry the other
        // state's background and text colour.
        if (position == option) {
            // 选中
            viewholder.rl_container.setBackgroundResource(R.drawable.shape_rec_purple);
            viewholder.tv_option.setTextColor(context.getResources().getColor(R.color.themepurple));
        } else {
            // 未选中
            viewholder.rl_container.setBackgroundResource(R.drawable.shape_rec_gray);
            viewholder.tv_option.setTextColor(context.getResources().getColor(R.color.color_item_list_tv));
        }
        // A new listener is attached on every bind because a reused cell's captured position
        // changes; for example, tapping the third cell sets option to 2.
        viewholder.rl_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                option = position;
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /** 选中项的位置 */
    public int getoption() {
        return option;
    }

    class ViewHolder {
        RelativeLayout rl_container;
        TextView tv_option;

        public ViewHolder(View view) {
            rl_container = (RelativeLayout) view.findViewById(R.id.rl_container);
            tv_option = (TextView) view.findViewById(R.id.tv_option);
        }
    }
}
