/*
 * Shows the user's charging orders and reloads the whole list on every resume, 300 ms later, and
 * on each pull of the outer refresh layout. Both paths call getOrderRecord with no page.
 * setOrderRecord replaces the rows and ends the pull. showEmpty with a null message ends it too
 * and swaps the list for an empty panel with a back-to-main button. Tapping a row opens
 * ChargingActivity with that order's id and socket id. initEvents registers a click listener on
 * the adapter that init creates, so init must have run first or the adapter is still null.
 */
package com.weldeRen.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.weldeRen.app.MVP.orderrecord.contract.OrderRecordContract;
import com.weldeRen.app.MVP.orderrecord.presenter.OrderRecordPresenter;
import com.weldeRen.app.R;
import com.weldeRen.app.adapter.Recycler_ChargeRecord_Adapter;
import com.weldeRen.app.base.BaseActivity;
import com.weldeRen.app.net.entity.ResponseBody.OrderRecordResponse;
import com.weldeRen.app.view.CustomDecoration;
import com.weldeRen.app.view.MyRefreshHeader;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class OrderRecordActivity extends BaseActivity<OrderRecordPresenter> implements OrderRecordContract.View, View.OnClickListener {
    @BindView(R.id.rv_charge_record)
    XRecyclerView rv_charge_record;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.ll_no_list)
    LinearLayout ll_no_list;
    @BindView(R.id.btn_back_main)
    Button btn_back_main;

    /**
     * Backing list shared with the adapter and read by the row-click handler; it is refilled in
     * place, never reassigned.
     */
    private List<OrderRecordResponse.DataBean> list;
    private Recycler_ChargeRecord_Adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_order_record);
    }

    @Override
    protected void initViews() {
        setStatusbar(this);
        hideTopBar(false);
        setTopTitle(R.string.text_charge_record);
    }

    @Override
    protected void initEvents() {
        btn_back_main.setOnClickListener(this);
        rv_charge_record.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // getOrderRecord takes no page, so load-more only stops its spinner and fetches
                // nothing.
                rv_charge_record.refreshComplete();
            }
        });
        refreshLayout.setRefreshHeader(new MyRefreshHeader(this));
        refreshLayout.setHeaderHeight(40);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The pull ends in setOrderRecord or in showEmpty with a null message, which both
                // call finishRefresh.
                presenter.getOrderRecord();
            }
        });
        adapter.setOnItemClickListener(new Recycler_ChargeRecord_Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                OrderRecordResponse.DataBean bean = list.get(position);
                Bundle bundle = new Bundle();
                // The numeric id is sent as a string; both values go as string extras under
                // orderId and socketId.
                bundle.putString("orderId", String.valueOf(bean.getId()));
                bundle.putString("socketId", bean.getSocket_id());
                startActivity(ChargingActivity.class, bundle);
            }
        });
    }

    @Override
    protected void init() {
        list = new ArrayList<>();
        rv_charge_record.setRefreshProgressStyle(22);
        rv_charge_record.setLoadingMoreProgressStyle(7);
        // Pull-to-refresh is off on the inner list because the outer refreshLayout handles
        // pulling.
        rv_charge_record.setPullRefreshEnabled(false);
        rv_charge_record.setArrowImageView(R.drawable.iconfont_downgrey);
        adapter = new Recycler_ChargeRecord_Adapter(list, this);
        rv_charge_record.addItemDecoration(new CustomDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.rv_rechargerwcord_divdier, 0));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_charge_record.setLayoutManager(manager);
        rv_charge_record.setAdapter(adapter);
    }

    @Override
    protected OrderRecordPresenter obtainPresenter() {
        return new OrderRecordPresenter(this);
    }

    @Override
    public void showError(int errorCode) {

    }

    @Override
    public void showEmpty(String msg) {
        if (msg == null) {
            // An empty result also ends a pull in progress before the empty panel replaces the
            // list.
            refreshLayout.finishRefresh();
            ll_no_list.setVisibility(View.VISIBLE);
            rv_charge_record.setVisibility(View.GONE);
        } else {
            showShortToast(msg);

        }
    }

    @Override
    public void setOrderRecord(List<OrderRecordResponse.DataBean> list) {
        ll_no_list.setVisibility(View.GONE);
        rv_charge_record.setVisibility(View.VISIBLE);
        refreshLayout.finishRefresh();
        // Cleared and refilled in place because the adapter holds this list; the parameter shadows
        // the field, hence this.list.
        this.list.clear();
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, the first one included, so coming back from ChargingActivity shows
        // fresh records.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.getOrderRecord();
            }
        }, 300);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back_main:
                backToMain();
                break;
        }
    }
}
