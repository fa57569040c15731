/*
 * Shows search results as item_search rows, each with a name and an address, and reports a tap as
 * a list position to an optional listener. The listener is set after construction and is read only
 * when a tap happens, so setting it late still covers rows that are already bound. With no
 * listener, taps do nothing.
 */
package com.weldeRen.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldeRen.app.R;
import com.weldeRen.app.net.entity.ResponseBody.SearchResponse;

import java.util.List;

/**
 * 站点搜索结果：站点名和地址，点击一项交给 OnItemClickListener（列表位置）。
 */
public class Recycler_Search_Adapter extends RecyclerView.Adapter<Recycler_Search_Adapter.ViewHolder> {
    private Context context;
    private List<SearchResponse.DataBean> list;
    /**
     * Optional; stays null until setOnItemClickListener is called.
     */
    private OnItemClickListener onItemClickListener;

    public Recycler_Search_Adapter(List<SearchResponse.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        SearchResponse.DataBean entity = list.get(position);
        holder.tv_name.setText(entity.getName());
        holder.tv_address.setText(entity.getAddress());
        // A fresh click listener is attached on every bind, replacing the one a recycled holder
        // carried, and it captures the position passed to this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This check lets rows be bound and tapped before any listener is registered.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_address;

        public ViewHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_address = (TextView) view.findViewById(R.id.tv_address);
        }
    }
}
