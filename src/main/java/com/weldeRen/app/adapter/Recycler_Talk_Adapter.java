/*
 * Renders a repair conversation as left and right bubbles from a list of TalkBean messages. A
 * message's getDrawableRes value picks both the side and the avatar source. A nonzero value gives
 * a system row, inflated from item_talk_left and showing that local drawable. Zero gives a
 * customer row from item_talk_right, whose avatar is loaded from getHead_image with
 * per_cent_img_head passed along. getItemViewType and onBindViewHolder test the same value, so the
 * inflated layout and the avatar kind always agree.
 */
package com.weldeRen.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldeRen.app.R;
import com.weldeRen.app.net.entity.bean.TalkBean;
import com.weldeRen.app.utils.ui.ImageViewUtils;

import java.util.List;

/**
 * 报修对话：客服的消息（带本地头像图）在左，用户的消息（网络头像）在右。
 */
public class Recycler_Talk_Adapter extends RecyclerView.Adapter<Recycler_Talk_Adapter.ViewHolder> {
    private static final int TYPE_SYSTEM = 0;
    private static final int TYPE_CUSTOMER = 1;
    private Context context;
    private List<TalkBean> list;

    public Recycler_Talk_Adapter(List<TalkBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Zero marks a customer message; for example, a message with drawableRes 0 gets type 1 and
        // therefore the right-hand layout.
        return list.get(position).getDrawableRes() != 0 ? TYPE_SYSTEM : TYPE_CUSTOMER;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_SYSTEM ? R.layout.item_talk_left : R.layout.item_talk_right;
        return new ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TalkBean entity = list.get(position);
        // Same test as getItemViewType; RecyclerView reuses holders only within a view type, so
        // this branch always matches the holder's layout.
        if (entity.getDrawableRes() != 0) {
            holder.iv_head.setImageResource(entity.getDrawableRes());
        } else {
            ImageViewUtils.loadImage(context, entity.getHead_image(), holder.iv_head, R.drawable.per_cent_img_head);
        }
        holder.tv_content.setText(entity.getContent());
        holder.tv_time.setText(entity.getUpdated_at());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_head;
        TextView tv_content;
        TextView tv_time;

        public ViewHolder(View view) {
            super(view);
            iv_head = (ImageView) view.findViewById(R.id.iv_head);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
        }
    }
}
