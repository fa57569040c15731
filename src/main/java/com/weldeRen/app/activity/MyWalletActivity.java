/*
 * Wallet screen that shows the balance and a paged list of recharge records from WalletPresenter,
 * with links to recharge, cards, coupons, the full record list and messages. Data comes back
 * through setBalance, setRechargeRecord and showEmpty. The last two read currentPage to decide
 * between replacing and appending: page 1 replaces the rows, and later pages from load-more are
 * added below. Balance and records load in init and again on each resume. The first resume waits
 * 300 ms, and later resumes restart at page 1. A result from a started screen reloads only the
 * balance.
 */
package com.weldeRen.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.weldeRen.app.MVP.wallet.contract.WalletContract;
import com.weldeRen.app.MVP.wallet.presenter.WalletPresenter;
import com.weldeRen.app.R;
import com.weldeRen.app.adapter.Recycler_Wallet_Adapter;
import com.weldeRen.app.base.BaseActivity;
import com.weldeRen.app.net.entity.ResponseBody.RechargeRecordResponse;
import com.weldeRen.app.view.CustomDecoration;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MyWalletActivity extends BaseActivity<WalletPresenter> implements View.OnClickListener, WalletContract.View {

    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.rv_recharge_record)
    XRecyclerView rv_recharge_record;
    @BindView(R.id.rl_wallet_left)
    RelativeLayout rl_wallet_left;
    @BindView(R.id.rl_wallet_right)
    RelativeLayout rl_wallet_right;
    @BindView(R.id.tv_recharge)
    TextView tv_recharge;
    @BindView(R.id.tv_card)
    TextView tv_card;
    @BindView(R.id.tv_coupon)
    TextView tv_coupon;
    @BindView(R.id.tv_no_record)
    TextView tv_no_record;
    @BindView(R.id.tv_more)
    TextView tv_more;

    /**
     * Backing list shared with the adapter; it is cleared and refilled in place, never reassigned,
     * so the adapter keeps seeing the same rows.
     */
    private List<RechargeRecordResponse.DataBean> list;
    private Recycler_Wallet_Adapter adapter;
    /**
     * Last balance from setBalance, passed on to the recharge screen; it is null until the first
     * response.
     */
    private String balance;
    /**
     * 1-based page of the latest record request. onLoadMore raises it, later resumes reset it to
     * 1, and the view callbacks read it.
     */
    private int currentPage = 1;
    /**
     * True only until the first onResume, which uses it to choose the delayed first load.
     */
    private boolean isStart = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_my_wallet);
    }

    @Override
    protected void initViews() {
        setStatusbar(this);
        hideTopBar(false);
        setTopTitle(R.string.text_my_wallet);
        list = new ArrayList<>();
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rv_recharge_record.setLayoutManager(llm);
        rv_recharge_record.setRefreshProgressStyle(22);
        rv_recharge_record.setLoadingMoreProgressStyle(7);
        // Pull-to-refresh is off on this list, so new pages come only from load-more.
        rv_recharge_record.setPullRefreshEnabled(false);
        rv_recharge_record.setArrowImageView(R.drawable.iconfont_downgrey);
        adapter = new Recycler_Wallet_Adapter(list, this);
        rv_recharge_record.addItemDecoration(new CustomDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.rv_divider_line, 0));
        rv_recharge_record.setAdapter(adapter);
    }

    @Override
    protected void initEvents() {
        tv_card.setOnClickListener(this);
        tv_recharge.setOnClickListener(this);
        tv_coupon.setOnClickListener(this);
        tv_more.setOnClickListener(this);
        rl_wallet_right.setOnClickListener(this);
        rl_wallet_left.setOnClickListener(this);
        rv_recharge_record.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Advanced before the request; a later resume starts again from page 1.
                currentPage++;
                presenter.getRechargeRecord(currentPage);
            }
        });
    }

    @Override
    protected void init() {
        presenter.getBalance();
        presenter.getRechargeRecord(currentPage);
    }

    @Override
    protected WalletPresenter obtainPresenter() {
        return new WalletPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // First resume: the Handler posts to the main thread 300 ms later. The flag is cleared at
        // once, so a resume inside that delay takes the else path.
        if (isStart) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.getBalance();
                    isStart = false;
                    presenter.getRechargeRecord(currentPage);
                }
            }, 300);
            isStart = false;
        } else {
            // Later resumes reload from page 1, so setRechargeRecord replaces the rows instead of
            // adding to pages already shown.
            currentPage = 1;
            presenter.getRechargeRecord(currentPage);
            presenter.getBalance();
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_wallet_left:
                finish();
                break;
            case R.id.rl_wallet_right:
                startActivity(MessageActivity.class);
                break;
            case R.id.tv_recharge:
                Bundle bundle = new Bundle();
                // Passes the last known balance string, which is null if setBalance has not run
                // yet; request code 0.
                bundle.putString("balance", balance);
                startActivityForResult(bundle, 0, ReChargeActivity.class);
                break;
            case R.id.tv_card:
                startActivity(CardActivity.class);
                break;
            case R.id.tv_coupon:
                startActivity(CouponActivity.class);
                break;
            case R.id.tv_more:
                startActivity(ReChargeRecordActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the balance for any request or result code, even a cancelled recharge; the
        // records are reloaded by the onResume that follows.
        presenter.getBalance();
    }

    @Override
    public void showError(int errorCode) {

    }

    @Override
    public void showEmpty(String msg) {
        // A null msg means the page holds no records: after the first page the shown rows stay
        // and the loading ends; on the first, show the empty label and hide the list and "more".
        // A non-null msg only shows a toast and leaves the views as they are.
        if (msg == null && currentPage > 1) {
            rv_recharge_record.refreshComplete();
        } else if (msg == null) {
            tv_no_record.setVisibility(View.VISIBLE);
            rv_recharge_record.setVisibility(View.GONE);
            tv_more.setVisibility(View.GONE);
        } else {
            showShortToast(msg);
        }

    }

    @Override
    public void setRechargeRecord(List<RechargeRecordResponse.DataBean> records) {
        // The first page replaces the shown rows; a load-more page is added below them.
        if (currentPage == 1) {
            list.clear();
        }
        // Caps each page at 20 rows. With 25 records the first 20 are shown plus "more"; with
        // exactly 20, all are shown and "more" is hidden.
        if (records.size() > 20) {
            list.addAll(records.subList(0, 20));
            tv_more.setVisibility(View.VISIBLE);
        } else {
            list.addAll(records);
            tv_more.setVisibility(View.GONE);
        }
        // Any delivered page, even an empty list, hides the empty label and shows the list again.
        tv_no_record.setVisibility(View.GONE);
        rv_recharge_record.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
        // Ends the load-more spinner that onLoadMore started.
        rv_recharge_record.refreshComplete();
    }

    @Override
    public void setBalance(String balance) {
        // Stored so the recharge screen can be handed the current balance.
        this.balance = balance;
        tv_balance.setText(balance);
    }
}
