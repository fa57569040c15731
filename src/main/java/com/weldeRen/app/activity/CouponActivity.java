/*
 * Coupon screen with three tabs over a vertical RecyclerView, whose adapter is built over a list
 * of integers, plus a button that goes back to the main screen. initViews adds the tabs and sets
 * their colours. init creates the list, the adapter and the layout manager. initEvents wires the
 * back button and a tab listener that resets the list to two entries and refreshes the adapter on
 * each tab change. No presenter is created, and this class requests no data.
 */
package com.weldeRen.app.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.weldeRen.app.R;
import com.weldeRen.app.adapter.Recycler_Coupon_Adapter;
import com.weldeRen.app.base.BaseActivity;
import com.weldeRen.app.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.rv_coupon)
    RecyclerView rv_coupon;
    @BindView(R.id.ll_no_list)
    LinearLayout ll_no_list;
    @BindView(R.id.btn_back_main)
    Button btn_back_main;
    /**
     * Shared by init and the tab listener; the listener clears and refills this same instance
     * before it notifies the adapter.
     */
    private List<Integer>  list;
    private Recycler_Coupon_Adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_coupon);
    }

    @Override
    protected void initViews() {
        setTopTitle(R.string.text_coupon);
        setStatusbar(this);
        hideTopBar(false);
        tab.addTab(tab.newTab().setText("未使用"));
        tab.addTab(tab.newTab().setText("已使用"));
        tab.addTab(tab.newTab().setText("已过期"));
        tab.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_text_purple));
        // The first colour is used for unselected tab text and the second for the selected tab,
        // which matches the purple indicator.
        tab.setTabTextColors(getResources().getColor(R.color.colorBlack),getResources().getColor(R.color.color_text_purple));
    }

    @Override
    protected void initEvents() {
        btn_back_main.setOnClickListener(this);
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tabs) {
                // Fires on every switch to a different tab, whichever tab is chosen, and always
                // leaves exactly two entries; reselecting the current tab does nothing.
                list.clear();
                list.add(1);
                list.add(1);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void init() {
         // Starts with four entries; the first tab switch replaces them with two.
         list = new ArrayList<>();
        list.add(1);
        list.add(1);
        list.add(1);
        list.add(1);
        adapter = new Recycler_Coupon_Adapter(this,list);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        rv_coupon.setAdapter(adapter);
        rv_coupon.setLayoutManager(manager);

    }

    @Override
    protected BasePresenter obtainPresenter() {
        // No presenter is returned, and nothing in this class calls one.
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_back_main:
                backToMain();
                break;
            default:
                break;
        }
    }

    @Override
    public void showError(int errorCode) {

    }

    @Override
    public void showEmpty(String msg) {

    }
}
