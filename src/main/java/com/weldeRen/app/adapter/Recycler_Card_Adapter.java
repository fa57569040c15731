/*
 * Binds each charging card's id into a RecyclerView row beside an unbind control. Taps on that
 * control are handed to an optional listener with the row's position, and the caller decides what
 * unbinding does.
 */
package com.weldeRen.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldeRen.app.R;
import com.weldeRen.app.net.entity.ResponseBody.CardListResponse;

import java.util.List;

/**
 * 我的充电卡列表：卡号和“解绑”按钮，解绑点击交给 OnUnBindClickListener。
 */
public class Recycler_Card_Adapter extends RecyclerView.Adapter<Recycler_Card_Adapter.ViewHolder> {
    private Context context;
    private List<CardListResponse.CardsBean> list;
    /**
     * Optional; while unset, unbind taps do nothing.
     */
    private OnUnBindClickListener onUnBindClickListener;

    public Recycler_Card_Adapter(List<CardListResponse.CardsBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setOnUnBindClickListener(OnUnBindClickListener onUnBindClickListener) {
        this.onUnBindClickListener = onUnBindClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_card, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tv_card_number.setText(list.get(position).getId());
        // The click handler is replaced on each bind, so it reports the position this view was
        // last bound to.
        holder.tv_unbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets the adapter be used before setOnUnBindClickListener is
                // called.
                if (onUnBindClickListener != null) {
                    onUnBindClickListener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Receives the position of the tapped row, which indexes the list given to the constructor.
     */
    public interface OnUnBindClickListener {
        void onClick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_card_number;
        TextView tv_unbind;

        public ViewHolder(View view) {
            super(view);
            tv_card_number = (TextView) view.findViewById(R.id.tv_card_number);
            tv_unbind = (TextView) view.findViewById(R.id.tv_unbind);
        }
    }
}
