/*
 * Lists the user's cards and hosts a three-step bind or unbind flow as fragments in an overlay
 * container. The presenter loads cards and reports back through setCardList or showEmpty.
 * displayView works as a step switch. Positions 0 to 2 show the first, second or third fragment in
 * fl_container. Position 3 hides the overlay, empties the container and reloads the list when the
 * result is 0. currentIndex remembers the last step shown, so moves to a lower step play the back
 * animation.
 */
package com.weldeRen.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;

import com.weldeRen.app.MVP.cardlist.contract.CardListContract;
import com.weldeRen.app.MVP.cardlist.presenter.CardListPresenter;
import com.weldeRen.app.R;
import com.weldeRen.app.adapter.Recycler_Card_Adapter;
import com.weldeRen.app.base.BaseActivity;
import com.weldeRen.app.fragment.BindCardFirstFragment;
import com.weldeRen.app.fragment.BindCardSecondFragment;
import com.weldeRen.app.fragment.BindCardThirdFragment;
import com.weldeRen.app.net.entity.ResponseBody.CardListResponse;
import com.weldeRen.app.view.CustomDecoration;

import java.util.ArrayList;
import java.util.List;

public class CardActivity extends BaseActivity<CardListPresenter> implements View.OnClickListener, CardListContract.View {

    @BindView(R.id.rl_commit)
    RelativeLayout rl_commit;
    @BindView(R.id.rv_card)
    RecyclerView rv_card;
    @BindView(R.id.ll_no_card)
    LinearLayout ll_no_card;
    @BindView(R.id.btn_no_card_commit)
    Button btn_no_card_commit;
    @BindView(R.id.sv_card)
    ScrollView sv_card;
    @BindView(R.id.fl_container)
    FrameLayout fl_container;
    @BindView(R.id.ll_dialog)
    RelativeLayout rl_dialog;

    private List<CardListResponse.CardsBean> list;
    private Recycler_Card_Adapter adapter;
    /**
     * Public static, so its value outlives this instance. It is set to 2 when an unbind starts and
     * passed as the type argument to step 1.
     */
    public static int mType = -1;
    /**
     * Position of the last fragment shown. Step 3 adds no fragment, so it keeps the previous step.
     */
    private int currentIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_card);
    }

    @Override
    protected void initViews() {
        setStatusbar(this);
        hideTopBar(false);
        setTopTitle(R.string.text_card);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the card list each time the screen resumes, after a 300 ms delay, so coming back
        // from another screen shows current cards.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.getCardList();
            }
        }, 300);
    }

    /**
     * What obj must be depends on position. It is an optional card id for 0, a String card id for
     * 1, a non-null int result for 2, and an optional int result for 3. A wrong type throws
     * ClassCastException, and null at 2 fails on unboxing.
     */
    public void displayView(int position, Object obj) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                /**step1**/
                rl_dialog.setVisibility(View.VISIBLE);
                //初始直接添加
                fragment = new BindCardFirstFragment();
                if (obj != null) {
                    Bundle b = new Bundle();
                    b.putString("card_id", obj.toString());
                    fragment.setArguments(b);
                }

                break;
            case 1:
                String card_id = (String) obj;
                Bundle bundle = new Bundle();
                bundle.putInt("type", mType);
                /**step2**/
                rl_dialog.setVisibility(View.VISIBLE);
                bundle.putString("card_id", card_id);
                fragment = new BindCardSecondFragment();
                fragment.setArguments(bundle);
                break;
            case 2:
                int result = (int) obj;
                Bundle bundle1 = new Bundle();
                bundle1.putInt("result", result);
                /**step3**/
                fragment = new BindCardThirdFragment();
                fragment.setArguments(bundle1);
                break;
            case 3:
                rl_dialog.setVisibility(View.GONE);

                if (obj != null) {
                    // A result of 0 means the bind succeeded, so the list is fetched again. Null
                    // or any other value only closes the overlay.
                    int reslut = (int) obj;
                    //如果绑定成功刷新列表
                    if (reslut == 0) {
                        presenter.getCardList();
                    }

                }
                //删除容器里面的内容
                fl_container.removeAllViews();
                break;
        }
        // Position 3 leaves fragment null, so it skips the transaction and leaves currentIndex
        // unchanged.
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // Animations apply only when a step is already showing. Example: going from step 2
            // back to step 1 gives currentIndex 2 > 1, so the back animations run. Going from step
            // 0 to step 1 uses the push animations.
            if (fl_container.getChildCount() > 0) {
                if (currentIndex > position) {
                    fragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.cu_back_right_in, R.anim.cu_back_right_out)
                            .replace(R.id.fl_container, fragment)
                            .commit();
                } else {
                    //动画
                    fragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.cu_push_right_in, R.anim.cu_push_left_out)
                            .replace(R.id.fl_container, fragment)
                            .commit();
                }
            } else {
                // The first fragment placed into an empty container appears without animation.
                fragmentManager.beginTransaction()
                        .replace(R.id.fl_container, fragment)
                        .commit();
            }
            currentIndex = position;
        }
    }

    @Override
    protected void initEvents() {
        rl_commit.setOnClickListener(this);
        btn_no_card_commit.setOnClickListener(this);
        // adapter is created in init, so init must have run before this. The tapped row's id
        // starts the flow at step 1 with type 2.
        adapter.setOnUnBindClickListener(new Recycler_Card_Adapter.OnUnBindClickListener() {
            @Override
            public void onClick(int position) {
                CardListResponse.CardsBean bean = list.get(position);
                mType = 2;
                displayView(1, bean.getId());
            }
        });
    }

    @Override
    protected void init() {
        list = new ArrayList<>();
        adapter = new Recycler_Card_Adapter(list, this);
        LinearLayoutManager manager = new LinearLayoutManager(CardActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        rv_card.setAdapter(adapter);
        rv_card.addItemDecoration(new CustomDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.rv_divider_gray, 0));
        rv_card.setLayoutManager(manager);

    }

    @Override
    protected CardListPresenter obtainPresenter() {
        return new CardListPresenter(this);
    }

    @Override
    public void showError(int errorCode) {

    }

    @Override
    public void showEmpty(String msg) {
        // A message is shown as a toast. Null means there are no cards, so the empty view replaces
        // the list.
        if (msg != null) {
            showShortToast(msg);
        } else {
            sv_card.setVisibility(View.GONE);
            ll_no_card.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_no_card_commit:
            case R.id.rl_commit:
                displayView(0, null);
                break;
            case R.id.iv_close:
                // Closing passes a null result, so the overlay is hidden without reloading the
                // list.
                displayView(3, null);
                break;
        }
    }

    @Override
    public void setCardList(List<CardListResponse.CardsBean> cards) {
        // list is the adapter's own backing list, so it is cleared and refilled in place rather
        // than replaced, and then the adapter is told to redraw.
        if (list.size() > 0) {
            list.clear();
        }
        list.addAll(cards);
        adapter.notifyDataSetChanged();

        sv_card.setVisibility(View.VISIBLE);
        ll_no_card.setVisibility(View.GONE);

    }

    @Override
    public void onBackPressed() {
        // While a step is showing, back closes the flow through step 3 instead of leaving the
        // screen.
        if (fl_container.getChildCount() > 0) {
            displayView(3, null);
        } else {
            super.onBackPressed();
        }
    }
}
