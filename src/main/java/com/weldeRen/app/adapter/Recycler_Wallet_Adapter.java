/*
 * Lists recharge records in item_wallet rows. Each row shows the record's title and its creation
 * time as received, with no local formatting, plus its amount formatted through text_item_money.
 * The caller's list is kept by reference, so appending records and notifying the adapter adds rows
 * without building a new adapter.
 */
package com.weldeRen.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldeRen.app.R;
import com.weldeRen.app.net.entity.ResponseBody.RechargeRecordResponse;

import java.util.List;

/**
 * 钱包记录（充值记录）列表：说明、时间和金额。
 */
public class Recycler_Wallet_Adapter extends RecyclerView.Adapter<Recycler_Wallet_Adapter.ViewHolder> {
    private Context context;
    private List<RechargeRecordResponse.DataBean> list;

    public Recycler_Wallet_Adapter(List<RechargeRecordResponse.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_wallet, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RechargeRecordResponse.DataBean entity = list.get(position);
        holder.tv_description.setText(entity.getTitle());
        holder.tv_time.setText(entity.getCreated_at());
        // String.valueOf keeps the amount's own textual form, for example 100 becomes "100", which
        // fills the placeholder in text_item_money.
        holder.tv_amount.setText(context.getString(R.string.text_item_money, String.valueOf(entity.getAmount())));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_description;
        TextView tv_time;
        TextView tv_amount;

        public ViewHolder(View view) {
            super(view);
            tv_description = (TextView) view.findViewById(R.id.tv_description);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_amount = (TextView) view.findViewById(R.id.tv_amount);
        }
    }
}
