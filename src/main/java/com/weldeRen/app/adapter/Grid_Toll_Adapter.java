/*
 * Shows the pricing rules of one shop response as grid cells, one cell per rule with its
 * description and its hourly price. getView inflates item_toll only when no recycled cell is given
 * and keeps a ViewHolder in the view's tag, so the id lookups run once per inflated cell.
 */
package com.weldeRen.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldeRen.app.R;
import com.weldeRen.app.net.entity.ResponseBody.ShopResponse;

import java.util.List;

/**
 * 站点详情的收费标准网格：每项一条规则的说明和每小时价格。
 */
public class Grid_Toll_Adapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, not copied, so getCount and getView read whatever the list holds at that
     * moment.
     */
    private List<ShopResponse.ShopBean.PriceItemBean.RulesBean> list;

    public Grid_Toll_Adapter(List<ShopResponse.ShopBean.PriceItemBean.RulesBean> list, Context context) {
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
        // The position serves as the id, so an id follows the slot rather than the rule when the
        // list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        if (null == convertView) {
            // Passing the parent with attachToRoot false lets the grid's layout params apply while
            // the grid does the attaching.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_toll, parent, false);
            viewholder = new ViewHolder(convertView);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        ShopResponse.ShopBean.PriceItemBean.RulesBean entity = list.get(position);
        viewholder.tv_description.setText(entity.getDescription());
        // The price is turned into a string first, so the format resource receives it as text.
        viewholder.tv_price.setText(context.getString(R.string.text_item_price_per_hour, String.valueOf(entity.getPrice_per_hour())));
        return convertView;
    }

    class ViewHolder {
        TextView tv_description;
        TextView tv_price;

        public ViewHolder(View view) {
            tv_description = (TextView) view.findViewById(R.id.tv_description);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
        }
    }
}
