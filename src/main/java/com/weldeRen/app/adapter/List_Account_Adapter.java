/*
 * Lists recharge accounts and marks at most one as chosen. Each row's label and icon come from the
 * account type, with types other than 1 and 2 drawn as temporary cards. checkedPosition starts at
 * -1, so nothing is marked until clickItem stores a position and redraws every row. Type 3 rows
 * report a separate view type, though both view types inflate the same layout.
 */
package com.weldeRen.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldeRen.app.R;
import com.weldeRen.app.net.entity.bean.AccountBean;

import java.util.List;

/**
 * 充值账户列表：账户余额(type 1)、实体卡(type 2)、临时卡(type 3)。
 * 只有临时卡可以侧滑删除，所以它用第二种 view type（对应菜单 1）。
 */
public class List_Account_Adapter extends BaseAdapter {
    private Context context;
    private List<AccountBean> list;
    /**
     * -1 matches no row, so the list starts with nothing selected.
     */
    private int checkedPosition = -1;

    public List_Account_Adapter(List<AccountBean> list, Context context) {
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
        return position;
    }

    /**
     * Two view types let the list keep type-3 rows in their own recycle pool, apart from the other
     * accounts.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 3 maps to view type 1 and every other type to 0; any value returned here must stay
        // below getViewTypeCount.
        return list.get(position).getType() == 3 ? 1 : 0;
    }

    /** 标记选中的一项 */
    public void clickItem(int position) {
        // Only one position is kept, so choosing a row clears the previous mark on redraw; the
        // position is not checked against the list size.
        checkedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_account, parent, false);
            viewholder = new ViewHolder(convertView);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        AccountBean entity = list.get(position);
        switch (entity.getType()) {
            case 1:
                viewholder.tv_type.setText("账户余额");
                viewholder.iv_account.setImageResource(R.drawable.rech_acc_balance);
                // Only the balance account is formatted through a string resource; the two card
                // branches set the balance without one.
                viewholder.tv_balance.setText(context.getString(R.string.text_can_use_balance, entity.getBalance()));
                break;
            case 2:
                viewholder.tv_type.setText("实体卡");
                viewholder.iv_account.setImageResource(R.drawable.rech_card);
                viewholder.tv_balance.setText(entity.getBalance());
                break;
            // The default branch catches type 3 and any unknown type, so an unexpected type still
            // renders as a temporary card.
            default:
                viewholder.tv_type.setText("临时卡");
                viewholder.iv_account.setImageResource(R.drawable.rech_tem_card);
                viewholder.tv_balance.setText(entity.getBalance());
                break;
        }
        // Set on every bind because a recycled row would otherwise keep the previous row's tick.
        viewholder.iv_select.setImageResource(position == checkedPosition ? R.drawable.rech_select : R.drawable.rech_unchecked);
        return convertView;
    }

    class ViewHolder {
        ImageView iv_account;
        TextView tv_type;
        TextView tv_balance;
        ImageView iv_select;

        public ViewHolder(View view) {
            iv_account = (ImageView) view.findViewById(R.id.iv_account);
            tv_type = (TextView) view.findViewById(R.id.tv_type);
            tv_balance = (TextView) view.findViewById(R.id.tv_balance);
            iv_select = (ImageView) view.findViewById(R.id.iv_select);
        }
    }
}
