/*
 * Shows charging orders still in progress in a RecyclerView, one row per order with socket,
 * charged minutes and the amount so far. Each bind fills the row from the order at that position
 * and attaches a click handler that reports the position to an optional listener set with
 * setOnItemClickListener.
 */
package com.weldeRen.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldeRen.app.R;
import com.weldeRen.app.net.entity.ResponseBody.CurrentOrderResponse;

import java.util.List;

/**
 * 正在充电的订单列表：插座、已充时长和金额，点击一项交给 OnItemClickListener（列表位置）。
 */
public class Recycler_CharingList_Adapter extends RecyclerView.Adapter<Recycler_CharingList_Adapter.ViewHolder> {
    private Context context;
    private List<CurrentOrderResponse.DataBean> list;
    private OnItemClickListener onItemClickListener;

    /**
     * Takes the context first and the list second, the reverse of this package's other list
     * adapters.
     */
    public Recycler_CharingList_Adapter(Context context, List<CurrentOrderResponse.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with the parent for layout params but not attached; RecyclerView adds
        // them itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_charging_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        CurrentOrderResponse.DataBean entity = list.get(position);
        holder.tv_socket.setText(context.getString(R.string.text_item_socket, entity.getSocket_id()));
        // Duration and money are converted with String.valueOf, so a value such as 12 shows as
        // "12" inside the string resource.
        holder.tv_duration.setText(context.getString(R.string.text_item_minutes, String.valueOf(entity.getTimes())));
        holder.tv_money.setText(context.getString(R.string.text_item_money, String.valueOf(entity.getMoney())));
        // Replaced on each bind, so a reused holder reports its newest position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before a listener is set are ignored.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows; the list itself must not be null.
        return list.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_socket;
        TextView tv_duration;
        TextView tv_money;

        public ViewHolder(View view) {
            super(view);
            tv_socket = (TextView) view.findViewById(R.id.tv_socket);
            tv_duration = (TextView) view.findViewById(R.id.tv_duration);
            tv_money = (TextView) view.findViewById(R.id.tv_money);
        }
    }
}
