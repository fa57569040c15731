/*
 * Shows the user's repair feedback entries in a pull-to-refresh ListView. Lists are loaded by
 * calling presenter.getMyRepairs() on resume, on pull-down and when a refresh_feedback event
 * arrives. setMyRepairs and showEmpty are the view callbacks that receive the outcome, and both
 * stop the refresh animation. Tapping a row marks it read through the presenter and opens
 * FeedbackDetailActivity with that row's id. The commit button opens RepairActivity.
 */
package com.weldeRen.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;

import com.weldeRen.app.MVP.feedback.contract.FeedBackContract;
import com.weldeRen.app.MVP.feedback.presenter.FeedBackPresenter;
import com.weldeRen.app.R;
import com.weldeRen.app.adapter.List_MyRepairs_Adapter;
import com.weldeRen.app.base.BaseActivity;
import com.weldeRen.app.net.entity.ResponseBody.RepairListResponse;
import com.weldeRen.app.net.entity.bean.Message;
import com.weldeRen.app.view.MyRefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class FeedbackActivity extends BaseActivity<FeedBackPresenter> implements View.OnClickListener, FeedBackContract.View {

    @BindView(R.id.lv_myrepairs)
    ListView lv_myrepairs;
    @BindView(R.id.btn_commit)
    Button btn_commit;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    private List_MyRepairs_Adapter adapter;
    private List<RepairListResponse.DataBean> list;
    /**
     * True only until the first onResume, whose load is delayed 300 ms. Later resumes, such as
     * coming back from the detail screen, load at once.
     */
    private boolean isStart = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_feedback);
    }

    @Override
    protected void initViews() {
        setTopTitle(R.string.text_feedback);
        setStatusbar(this);
        hideTopBar(false);
    }

    @Override
    protected void initEvents() {
        btn_commit.setOnClickListener(this);
        lv_myrepairs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = new Bundle();
                // Position i indexes list, the same list given to the adapter and refilled by
                // setMyRepairs. The id is sent to readFeedBack and also passed as repair_id, the
                // key FeedbackDetailActivity reads in init.
                bundle.putInt("repair_id", list.get(i).getId());
                presenter.readFeedBack(list.get(i).getId());
                startActivity(FeedbackDetailActivity.class, bundle);
            }
        });

        refreshLayout.setRefreshHeader(new MyRefreshHeader(this));
        refreshLayout.setHeaderHeight(40);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                presenter.getMyRepairs();
            }
        });
    }

    @Override
    protected void init() {
        list = new ArrayList<>();
        adapter = new List_MyRepairs_Adapter(list, this);
        lv_myrepairs.setAdapter(adapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isStart) {
            // The first load is posted 300 ms later through a Handler on the main thread, instead
            // of running inside onResume itself.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.getMyRepairs();
                }
            }, 300);
            isStart = false;
        } else {
            presenter.getMyRepairs();
        }

    }

    @Override
    protected FeedBackPresenter obtainPresenter() {
        return new FeedBackPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                startActivity(RepairActivity.class);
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
        // Stops the pull-down spinner when a message arrives instead of a list, then shows that
        // message.
        refreshLayout.finishRefresh();
        showShortToast(msg);
    }

    @Override
    public void setMyRepairs(List<RepairListResponse.DataBean> list_src) {
        refreshLayout.finishRefresh();
        // Cleared and refilled in place, because the item-click listener indexes this instance and
        // the adapter was built over it.
        list.clear();
        list.addAll(list_src);
        adapter.notifyDataSetChanged();
    }

    /**
     * AndroidEventBus subscriber: any message posted with tag refresh_feedback reloads the list,
     * and the Message content is ignored.
     */
    @Subscriber(tag = "refresh_feedback")
    public void refreshList(Message message) {
        presenter.getMyRepairs();
    }
}
