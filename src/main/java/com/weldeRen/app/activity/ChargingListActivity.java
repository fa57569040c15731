/*
 * Lists the user's current charging orders and opens ChargingActivity for a tapped one, passing
 * the order id as a string and its socket id. presenter.getCurrentOrders fetches the orders 300 ms
 * after each resume, on pull-to-refresh, and every 60 seconds from a self-restarting timer.
 * setCurrentOrders refills the list in place and ends the refresh spinner. The timer runs until
 * onDestroy.
 */
package com.weldeRen.app.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.weldeRen.app.MVP.charginglist.contract.CharingListContract;
import com.weldeRen.app.MVP.charginglist.presenter.ChargingListPresenter;
import com.weldeRen.app.R;
import com.weldeRen.app.adapter.Recycler_CharingList_Adapter;
import com.weldeRen.app.base.BaseActivity;
import com.weldeRen.app.net.entity.ResponseBody.CurrentOrderResponse;
import com.weldeRen.app.view.CustomDecoration;
import com.weldeRen.app.view.MyRefreshHeader;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ChargingListActivity extends BaseActivity<ChargingListPresenter> implements CharingListContract.View {


    @BindView(R.id.rv_charging_list)
    XRecyclerView rv_charging_list;
    @BindView(R.id.refresh_charinglist)
    RefreshLayout refreshLayout;
    /**
     * Created in init and handed to the adapter. It is only changed in place, so that same
     * instance always holds the rows.
     */
    private List<CurrentOrderResponse.DataBean> list;
    private Recycler_CharingList_Adapter adapter;
    /**
     * Repeats every 60 seconds: onTick is empty, and onFinish fetches and then restarts the timer.
     */
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 30 * 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            presenter.getCurrentOrders();
            timer.start();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_charging_list);
    }

    @Override
    protected void initViews() {
        setStatusbar(this);
        hideTopBar(false);
        setTopTitle(R.string.text_charging_list);
        refreshLayout.setHeaderHeight(40);
        refreshLayout.setRefreshHeader(new MyRefreshHeader(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first fetch of each resume is delayed 300 ms on the main thread; after that, the
        // timer started below keeps the list current.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.getCurrentOrders();
            }
        }, 300);
        timer.start();
    }

    @Override
    protected void initEvents() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                presenter.getCurrentOrders();
            }
        });
        // adapter is created in init, so init must run before this or the call throws. position
        // indexes list directly, and the id is sent as a string because ChargingActivity reads it
        // with getString.
        adapter.setOnItemClickListener(new Recycler_CharingList_Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", String.valueOf(list.get(position).getId()));
                bundle.putString("socketId", list.get(position).getSocket_id());
                startActivity(ChargingActivity.class, bundle);
            }
        });
    }

    @Override
    protected void init() {
        list = new ArrayList<>();
        rv_charging_list.setRefreshProgressStyle(22);
        rv_charging_list.setLoadingMoreProgressStyle(7);
        // Pull refresh on the XRecyclerView is turned off; refreshing goes through refreshLayout
        // instead.
        rv_charging_list.setPullRefreshEnabled(false);
        rv_charging_list.setArrowImageView(R.drawable.iconfont_downgrey);
        rv_charging_list.addItemDecoration(new CustomDecoration(ChargingListActivity.this, LinearLayoutManager.VERTICAL, R.drawable.shape_white_divider, 0));
        adapter = new Recycler_CharingList_Adapter(this, list);
        LinearLayoutManager manager = new LinearLayoutManager(ChargingListActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_charging_list.setLayoutManager(manager);
        rv_charging_list.setAdapter(adapter);
    }

    @Override
    protected ChargingListPresenter obtainPresenter() {
        return new ChargingListPresenter(this);
    }

    @Override
    public void showError(int errorCode) {

    }

    @Override
    public void showEmpty(String msg) {
        // Only ends the spinner; the rows already shown stay.
        refreshLayout.finishRefresh();
    }

    @Override
    public void setCurrentOrders(CurrentOrderResponse response) {
        refreshLayout.finishRefresh();
        // The list is cleared and refilled rather than reassigned, and notifyDataSetChanged then
        // redraws every row.
        list.clear();
        list.addAll(response.getData());
        adapter.notifyDataSetChanged();
    }

}
