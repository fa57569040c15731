/*
 * Lists sites from the presenter in one of two modes. As a keyword search, nothing loads until the
 * user submits. In list mode, with isSearch false, everything is fetched at once with an empty
 * keyword. Results return through showSearchResult, which refills the shared list in place, or
 * through showEmpty, whose display depends on the mode. Tapping a row opens the site detail page
 * with the shop id and the caller's location.
 */
package com.weldeRen.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.model.LatLng;
import com.weldeRen.app.MVP.search.contract.SearchContract;
import com.weldeRen.app.MVP.search.presenter.SearchPresenter;
import com.weldeRen.app.R;
import com.weldeRen.app.adapter.Recycler_Search_Adapter;
import com.weldeRen.app.base.BaseActivity;
import com.weldeRen.app.interf.EndLessOnScrollListener;
import com.weldeRen.app.net.entity.ResponseBody.SearchResponse;
import com.weldeRen.app.utils.ui.InputMethodManagerUtils;
import com.weldeRen.app.view.CustomDecoration;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity<SearchPresenter> implements View.OnClickListener, SearchContract.View {
    @BindView(R.id.rv_search)
    RecyclerView rv_search;
    @BindView(R.id.ed_search)
    EditText ed_search;
    @BindView(R.id.rl_cancel)
    RelativeLayout rl_cancel;
    @BindView(R.id.tv_no_result)
    TextView tv_no_result;
    @BindView(R.id.rl_search_head)
    RelativeLayout rl_search_head;
    @BindView(R.id.btn_back_main)
    Button btn_back_main;
    @BindView(R.id.ll_no_list)
    LinearLayout ll_no_list;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    private Recycler_Search_Adapter adapter;
    private List<SearchResponse.DataBean> list;
    /**
     * Location supplied by the caller; it is sent with every search and forwarded to the detail
     * page.
     */
    private LatLng local;
    /**
     * Set once from the launching extras; it selects both the startup behaviour and how an empty
     * result is shown.
     */
    private boolean isSearch;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_search);
    }

    @Override
    protected void initViews() {
        hideTopBar(false);
        setStatusbar(this);
        hideRightBotton();
        // Both values come from getExtras(), so the launching intent must carry a bundle; a
        // missing "isSearch" reads as false, which selects list mode.
        local=getIntent().getExtras().getParcelable("local");
        isSearch=getIntent().getExtras().getBoolean("isSearch");
        if(!isSearch){
            // In list mode the search bar is hidden and an empty keyword is sent straight away.
            rl_search_head.setVisibility(View.GONE);
            presenter.search("",local);
            setTopTitle(R.string.text_site_list);
        }else {
            // In search mode nothing is fetched until a keyword is submitted, so the keyboard is
            // opened at once.
            InputMethodManagerUtils.openInputBoard(ed_search,this);
            setTopTitle(R.string.text_search);
        }
    }

    @Override
    protected void initEvents() {
        rl_cancel.setOnClickListener(this);
        btn_back_main.setOnClickListener(this);
        ed_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter submits, so one press sends one search rather
                // than two.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //隐藏键盘
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).
                            hideSoftInputFromWindow(SearchActivity.this.getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);

                    // Trimmed, so input made only of spaces counts as empty and shows the toast
                    // instead of sending a request.
                    String searchContext = ed_search.getText().toString().trim();
                    if (TextUtils.isEmpty(searchContext)) {
                        showShortToast("输入框为空，请输入");
                    } else {
                        presenter.search(searchContext,local);//关键字搜索
                    }
                }
                // Returning false leaves every key event unconsumed, so the EditText still applies
                // its own handling, Enter included.
                return false;
            }
        });
    }

    @Override
    protected void init() {
        list=new ArrayList<>();
        adapter=new Recycler_Search_Adapter(list,this);
        rv_search.addItemDecoration(new CustomDecoration(this,LinearLayoutManager.VERTICAL,R.drawable.shape_rv_divider_gray,0));
        final LinearLayoutManager manager=new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_search.setLayoutManager(manager);
        rv_search.setAdapter(adapter);
        rv_search.addOnScrollListener(new EndLessOnScrollListener(manager) {
            @Override
            public void onLoadMore(int currentPage) {
            }
        });
        adapter.setOnItemClickListener(new Recycler_Search_Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                Bundle bundle=new Bundle();
                // The position indexes the same list the adapter displays, and the id is sent as a
                // string under "shopId".
                bundle.putString("shopId",String.valueOf(list.get(pos).getId()));
                bundle.putParcelable("local",local);
                startActivity(SiteDetialActivity.class,bundle);
            }
        });
    }

    @Override
    protected SearchPresenter obtainPresenter() {
        return new SearchPresenter(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_cancel:
                // Returns RESULT_OK with an empty intent, so the caller learns only that the
                // screen was closed this way.
                Intent data=new Intent();
                setResult(RESULT_OK,data);
                finish();
                break;
            case R.id.btn_back_main:
                backToMain();
        }
    }

    @Override
    public void showError(int errorCode) {

    }

    @Override
    public void showEmpty(String msg) {
        // Search mode keeps the list area, empties it and shows a no-result note. List mode hides
        // the whole list area and shows the empty-state panel with the back button.
        if(isSearch){
            tv_no_result.setVisibility(View.VISIBLE);
            list.clear();
            adapter.notifyDataSetChanged();
        }else {
            rl_search.setVisibility(View.GONE);
            ll_no_list.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showSearchResult(List<SearchResponse.DataBean> data) {
        // Hides the no-result note an earlier empty search may have shown, then replaces the rows
        // rather than appending to them.
        tv_no_result.setVisibility(View.GONE);
        list.clear();
        list.addAll(data);
        adapter.notifyDataSetChanged();
    }
}
