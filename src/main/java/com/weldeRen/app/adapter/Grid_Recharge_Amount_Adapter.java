/*
 * Backs a grid of recharge amounts, showing each amount, its total with discount and whether it is
 * the selected cell. The caller supplies the list and a parallel Boolean array of selection flags.
 * The array is held by reference, so selections made in the grid are visible to the caller, who
 * reads the result with getCheckedMoneyId. Tapping a cell clears every flag, sets its own and
 * redraws the grid, so at most one flag is true after any tap.
 */
package com.weldeRen.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weldeRen.app.R;
import com.weldeRen.app.net.entity.ResponseBody.RechargeAmountResponse;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class Grid_Recharge_Amount_Adapter extends BaseAdapter {
    private Context context;
    private List<RechargeAmountResponse.AmountsBean> list;
    /**
     * Holds one flag per list position. It must be at least as long as the list and hold no null,
     * since getView unboxes checks[position].
     */
    private Boolean[] checks;
    public Grid_Recharge_Amount_Adapter(List<RechargeAmountResponse.AmountsBean> list, Context context, Boolean[] checks) {
        this.list = list;
        this.context = context;
        this.checks = checks;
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
        ViewHolder viewholder = null;
        // Recycled cells reuse the holder stored in the view tag, so the view lookups run once per
        // inflated cell. Both branches below set the discount and selection looks explicitly, so
        // no stale look carries over from a recycled cell.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recharge_money, null);
            viewholder = new ViewHolder(convertView);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        RechargeAmountResponse.AmountsBean entity = list.get(position);
        // 判断是否有优惠
        if(entity.getDiscount()>0){
            viewholder.iv_discount.setVisibility(View.VISIBLE);
        }else{
            viewholder.iv_discount.setVisibility(View.GONE);
        }
        // For an amount of 100 and a discount of 20, toll is 120.0 and the text reads ￥120.0,
        // because a double is concatenated into the string.
        double toll = entity.getAmount()+entity.getDiscount();
        viewholder.tv_toll.setText("￥" + toll);
        viewholder.tv_amount.setText(context.getResources().getString(R.string.text_amount, String.valueOf(entity.getAmount())));
        if (checks[position]) {
            // 选中
            viewholder.rl_container.setBackgroundResource(R.drawable.shape_rec_purple);
            viewholder.tv_amount.setTextColor(context.getResources().getColor(R.color.themepurple));
            viewholder.tv_toll.setTextColor(context.getResources().getColor(R.color.themepurple));
            viewholder.iv_select.setVisibility(View.VISIBLE);
        } else {
            // 未选中
            viewholder.iv_select.setVisibility(View.GONE);
            viewholder.tv_amount.setTextColor(context.getResources().getColor(R.color.color_item_list_tv));
            viewholder.tv_toll.setTextColor(context.getResources().getColor(R.color.color_item_list_tv));
            viewholder.rl_container.setBackgroundResource(R.drawable.shape_rec_gray);
        }
        viewholder.rl_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag first keeps the selection single. notifyDataSetChanged then
                // redraws the visible cells from the new flags.
                for (int i =0;i<checks.length;i++){
                    checks[i] = false;
                }
                checks[position] = true;
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * Returns the id of the first selected amount, or 0 when no flag is set.
     */
    public int getCheckedMoneyId() {
        int id = 0;
        for(int i = 0;i<checks.length;i++){
            if(checks[i]){
                id =list.get(i).getId();
                break;
            }
        }
        return id;
    }

    class ViewHolder {
        @BindView(R.id.iv_discount)
        ImageView iv_discount;
        @BindView(R.id.iv_select)
        ImageView iv_select;
        @BindView(R.id.tv_toll)
        TextView tv_toll;
        @BindView(R.id.tv_amount)
        TextView tv_amount;
        @BindView(R.id.rl_container)
        RelativeLayout rl_container;

        public ViewHolder(View view) {
            // Scales the view sizes before binding; the generated ViewBinding then fills the five
            // fields.
            AutoUtils.autoSize(view);
            ButterKnife.bind(this, view);
        }
    }
}
