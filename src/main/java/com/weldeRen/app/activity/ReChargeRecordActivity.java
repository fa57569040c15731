/*
 * Shows the user's recharge records in an XRecyclerView, or an empty-state layout, loaded from
 * RechagreRecordPresenter. Records are fetched in onResume, so coming back to the screen reloads
 * them. The presenter answers through setRecordList or showEmpty, which switch which of the two
 * views is visible. A button returns to the main screen.
 */
package com.weldeRen.app.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.weldeRen.app.MVP.rechargerecord.contract.RechargeRecordContract;
import com.weldeRen.app.MVP.rechargerecord.presenter.RechagreRecordPresenter;
import com.weldeRen.app.R;
import com.weldeRen.app.adapter.Recycler_Wallet_Adapter;
import com.weldeRen.app.base.BaseActivity;
import com.weldeRen.app.net.entity.ResponseBody.RechargeRecordResponse;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ReChargeRecordActivity extends BaseActivity<RechagreRecordPresenter> implements RechargeRecordContract.View, View.OnClickListener {
    /**
     * This is never changed in the shown code, so every request asks for page 1.
     */
    private int currentPage = 1;

    @BindView(R.id.btn_back_main)
    Button btn_back_main;
    @BindView(R.id.rv_recharge_record)
    XRecyclerView rv_recharge_record;
    @BindView(R.id.ll_no_list)
    LinearLayout ll_no_list;

    private List<RechargeRecordResponse.DataBean> list;

    private Recycler_Wallet_Adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_re_charge_record);
    }

    @Override
    protected void initViews() {
        setStatusbar(this);
        hideTopBar(false);
        setTopTitle(R.string.text_recharge_record);

        // The list object stays with the adapter, and setRecordList replaces its contents in
        // place.
        list = new ArrayList<>();
        adapter = new Recycler_Wallet_Adapter(list, this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_recharge_record.setRefreshProgressStyle(22);
        rv_recharge_record.setLoadingMoreProgressStyle(7);
        // Pull-to-refresh is off, so records change only through the reload in onResume.
        rv_recharge_record.setPullRefreshEnabled(false);
        rv_recharge_record.setArrowImageView(R.drawable.iconfont_downgrey);
        manager.setOrientation(LinearLayoutManager.VERTICAL);//垂直排列
        rv_recharge_record.setLayoutManager(manager);
        rv_recharge_record.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on each return to the screen, always with page 1, and the result
        // replaces the whole list.
        presenter.getRecordList(currentPage);
    }

    @Override
    protected void initEvents() {
        btn_back_main.setOnClickListener(this);
    }

    @Override
    protected void init() {

    }

    @Override
    protected RechagreRecordPresenter obtainPresenter() {
        return new RechagreRecordPresenter(this);
    }

    @Override
    public void showError(int errorCode) {

    }

    @Override
    public void showEmpty(String msg) {
        // Only a null message switches to the empty layout. A non-null message leaves the views as
        // they are and shows nothing to the user.
        if(msg == null) {
            ll_no_list.setVisibility(View.VISIBLE);
            rv_recharge_record.setVisibility(View.GONE);
        }
    }

    @Override
    public void setRecordList(List<RechargeRecordResponse.DataBean> recordList) {
        // Undoes an earlier empty state, so a later non-empty load shows the list again.
        ll_no_list.setVisibility(View.GONE);
        rv_recharge_record.setVisibility(View.VISIBLE);
        list.clear();
        list.addAll(recordList);
        adapter.notifyDataSetChanged();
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
