/*
 * Shows a list of question groups that expand to reveal their entries, plus a card that opens the
 * phone dialer. initViews builds an empty list and adapter, then asks QuestionPresenter for the
 * data. The presenter answers through setQuestionList or showEmpty. initEvents wires the dial card
 * and keeps the adapter's group indicator in step with group clicks.
 */
package com.weldeRen.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.weldeRen.app.MVP.question.contract.QuestionContract;
import com.weldeRen.app.MVP.question.presenter.QuestionPresenter;
import com.weldeRen.app.R;
import com.weldeRen.app.adapter.Question_ExpandableList_Adapter;
import com.weldeRen.app.base.BaseActivity;
import com.weldeRen.app.net.entity.ResponseBody.QuestionResponse;

import java.util.ArrayList;
import java.util.List;

public class QuestionActivity extends BaseActivity<QuestionPresenter> implements QuestionContract.View, View.OnClickListener {

    @BindView(R.id.expand_activities_button)
    ExpandableListView expandableListView;
    @BindView(R.id.cv_cus_serv)
    CardView cv_cus_serv;

    //适配器
    private Question_ExpandableList_Adapter adapter;

    private List<QuestionResponse.UserGuidesBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_question);
    }

    @Override
    protected void initViews() {
        setTopTitle("常见问题");
        hideTopBar(false);
        setStatusbar(this);


        // This list object stays with the adapter for the activity's whole life, and
        // setQuestionList changes its contents in place rather than assigning a new list.
        list = new ArrayList<>();
        adapter = new Question_ExpandableList_Adapter(list, this);
        // Passing null removes the default group arrow, leaving the indicator to the adapter's
        // setIndicatorState.
        expandableListView.setGroupIndicator(null);
        expandableListView.setAdapter(adapter);

        presenter.getQuestionList();
    }

    @Override
    protected void initEvents() {
        cv_cus_serv.setOnClickListener(this);

        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // isGroupExpanded is read before the default handler toggles the group, so
                // clicking a closed group passes false.
                boolean groupExpanded = parent.isGroupExpanded(groupPosition);
                adapter.setIndicatorState(groupPosition, groupExpanded);
                // Returning false lets ExpandableListView carry out its normal expand or collapse
                // after this listener runs.
                return false;
            }
        });
    }

    @Override
    protected void init() {

    }

    @Override
    protected QuestionPresenter obtainPresenter() {
        return new QuestionPresenter(this);
    }

    @Override
    public void showError(int errorCode) {

    }

    @Override
    public void showEmpty(String msg) {
        showShortToast(msg);
    }

    @Override
    public void setQuestionList(List<QuestionResponse.UserGuidesBean> user_guides) {
        // An empty user_guides leaves the list empty, so the view shows no groups.
        list.clear();
        list.addAll(user_guides);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cv_cus_serv:
                // ACTION_DIAL only opens the dialer with the number filled in, and the user still
                // places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "400-0000-000"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }
}
