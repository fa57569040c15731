/*
 * Feeds a grid with one image cell per image entry of a repair feedback, loading each image from
 * its url. Cells are inflated once and then reused through a ViewHolder stored in the view's tag,
 * so getView only rebinds the image.
 */
package com.weldeRen.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.weldeRen.app.R;
import com.weldeRen.app.net.entity.ResponseBody.RepairDetialResponse;
import com.weldeRen.app.utils.ui.ImageViewUtils;

import java.util.List;

/**
 * 报修详情里的图片网格，按 url 加载网络图片。
 */
public class Grid_Photo_Adapter extends BaseAdapter {
    private Context context;
    private List<RepairDetialResponse.RepairFeedbackBean.ImagesBean> list;

    public Grid_Photo_Adapter(List<RepairDetialResponse.RepairFeedbackBean.ImagesBean> list, Context context) {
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
        // Ids are just positions, so they shift if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        // A null convertView means there is no recycled cell yet; otherwise the holder saved in
        // the tag avoids repeated findViewById lookups.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_photo, parent, false);
            viewholder = new ViewHolder(convertView);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        // Every bind loads this position's url into the recycled ImageView, so a reused cell
        // switches to the new entry's image.
        ImageViewUtils.loadImage(context, list.get(position).getUrl(), viewholder.iv_photo, R.drawable.eq_rep_add_img);
        return convertView;
    }

    class ViewHolder {
        ImageView iv_photo;

        public ViewHolder(View view) {
            iv_photo = (ImageView) view.findViewById(R.id.iv_photo);
        }
    }
}
