/*
 * Binds a list of integer coupon values to item_coupon rows, one row per entry. Each value is
 * turned into text and formatted through the text_item_money string resource. The caller's list is
 * held by reference, so rows change only after the caller edits that list and notifies the
 * adapter.
 */
package com.weldeRen.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldeRen.app.R;

import java.util.List;

/**
 * 优惠券列表：每项是一张券的面额。
 */
public class Recycler_Coupon_Adapter extends RecyclerView.Adapter<Recycler_Coupon_Adapter.ViewHolder> {
    private Context context;
    private List<Integer> list;

    public Recycler_Coupon_Adapter(Context context, List<Integer> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // String.valueOf turns a value such as 50 into "50", which fills the placeholder of
        // text_item_money; the resource supplies the text around it.
        holder.tv_amount.setText(context.getString(R.string.text_item_money, String.valueOf(list.get(position))));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_amount;

        public ViewHolder(View view) {
            super(view);
            tv_amount = (TextView) view.findViewById(R.id.tv_amount);
        }
    }
}
