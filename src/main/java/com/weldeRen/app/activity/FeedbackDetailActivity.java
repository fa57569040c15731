/*
 * Detail screen for one repair feedback, chosen by the repair_id extra. init builds empty lists
 * and adapters for a chat-style comment RecyclerView, a photo grid and a reason list, then asks
 * the presenter for the comments. The view callbacks setTalkList, setPhotoList, setReasonsList and
 * setOtherInfo fill those lists and the text fields. Sending a comment or closing the repair goes
 * through the presenter, and each success callback reloads the comments. Tapping a photo opens
 * PhotoPagerActivity over all the photos, starting at the tapped one.
 */
package com.weldeRen.app.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.weldeRen.app.MVP.fbdetial.contract.FBDetialContract;
import com.weldeRen.app.MVP.fbdetial.presenter.FBDetialPresenter;
import com.weldeRen.app.R;
import com.weldeRen.app.adapter.Grid_Photo_Adapter;
import com.weldeRen.app.adapter.List_Reason_NoSelect_adapter;
import com.weldeRen.app.adapter.Recycler_Talk_Adapter;
import com.weldeRen.app.base.BaseActivity;
import com.weldeRen.app.net.entity.ResponseBody.RepairDetialResponse;
import com.weldeRen.app.net.entity.bean.TalkBean;
import com.weldeRen.app.view.CustomDecoration;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FeedbackDetailActivity extends BaseActivity<FBDetialPresenter> implements FBDetialContract.View, View.OnClickListener {
    @BindView(R.id.rv_talk)
    RecyclerView rv_talk;
    @BindView(R.id.ed_commet)
    EditText ed_commet;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.gv_pics)
    GridView gv_pics;
    @BindView(R.id.lv_reasons)
    ListView lv_reasons;
    @BindView(R.id.btn_commit)
    Button btn_commit;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.ll_send)
    LinearLayout ll_send;

    private List<TalkBean> list_talk;
    /**
     * Each inner list is one display row of reason texts, built by setReasonsList.
     */
    private List<List<String>> list_reasons;
    private List<RepairDetialResponse.RepairFeedbackBean.ImagesBean> list_imgaes;
    private Recycler_Talk_Adapter adapter_talk;
    private Grid_Photo_Adapter adapter_photo;
    private List_Reason_NoSelect_adapter adapter_reason;

    /**
     * Read once in init and used by every presenter call in this class.
     */
    private int repair_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_feedback_detail);
    }

    @Override
    protected void initViews() {
        hideTopBar(false);
        setTopTitle("反馈详情");
        setStatusbar(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Items are laid out from the bottom up, as in a chat view.
        manager.setStackFromEnd(true);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_talk.addItemDecoration(new CustomDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.rv_talk_divider, 0));
        rv_talk.setLayoutManager(manager);

    }

    @Override
    protected void initEvents() {
        tv_send.setOnClickListener(this);
        btn_commit.setOnClickListener(this);
        gv_pics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = new Bundle();
                List<ImageItem> list = new ArrayList<>();
                // ImageItem objects are rebuilt from the current photo URLs on every tap, so the
                // pager gets the list as setPhotoList last set it, in grid order.
                for (RepairDetialResponse.RepairFeedbackBean.ImagesBean image : list_imgaes) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = image.getUrl();
                    list.add(imageItem);
                }
                // The cast to Serializable holds because list is an ArrayList.
                bundle.putSerializable("photos", (Serializable) list);
                bundle.putBoolean("isFromNet",true);
                // i is the tapped grid cell, and photos has the same order as the grid.
                bundle.putInt("position", i);
                startActivity(PhotoPagerActivity.class, bundle);
            }
        });
    }

    @Override
    protected void init() {
        list_imgaes = new ArrayList<>();
        list_talk = new ArrayList<>();
        list_reasons = new ArrayList<>();
        adapter_photo = new Grid_Photo_Adapter(list_imgaes, this);
        adapter_talk = new Recycler_Talk_Adapter(list_talk, this);
        adapter_reason = new List_Reason_NoSelect_adapter(list_reasons, this);
        rv_talk.setAdapter(adapter_talk);
        gv_pics.setAdapter(adapter_photo);
        lv_reasons.setAdapter(adapter_reason);
        // Expects the extras that FeedbackActivity's row click sets; if there are no extras,
        // getExtras() returns null and this line throws.
        repair_id = getIntent().getExtras().getInt("repair_id");
        // init and closeRepairSuccess pass true, and commentSuccess passes false; the presenter
        // decides what the flag does.
        presenter.getComments(repair_id, true);

    }

    @Override
    protected FBDetialPresenter obtainPresenter() {
        return new FBDetialPresenter(this);
    }

    @Override
    public void showError(int errorCode) {

    }

    @Override
    public void showEmpty(String msg) {
        showShortToast(msg);
    }

    @Override
    public void commentSuccess() {
        // A successful comment reloads the talk list for the same repair id.
        presenter.getComments(repair_id, false);
    }

    @Override
    public void setTalkList(List<TalkBean> list_src) {
        list_talk.clear();
        list_talk.addAll(list_src);
        adapter_talk.notifyDataSetChanged();
    }

    /* Groups the reasons into rows of at most 16 characters in total. */
    @Override
    public void setReasonsList(List<RepairDetialResponse.RepairFeedbackBean.ReasonsBean> list_src) {
        list_reasons.clear();
        List<String> tmepList = new ArrayList<>();
        int length = 0;
        // Example with text lengths 6, 8 and 5: the running length goes 6, then 14, then 19, which
        // is over 16, so the rows become [first, second] and [third].
        for (int i = 0; i < list_src.size(); i++) {
            RepairDetialResponse.RepairFeedbackBean.ReasonsBean content = list_src.get(i);
            // length is the total of the texts in the open row, counting the current one.
            length += content.getReason().getReason().length();

            // The isEmpty check stops a first text longer than 16 from flushing an empty row. Such
            // a text stays in the row alone and goes over 16, and the next text starts a new row.
            if (length > 16 && !tmepList.isEmpty()) {
                list_reasons.add(tmepList);
                tmepList = new ArrayList<>();
                length = content.getReason().getReason().length();
            }

            tmepList.add(content.getReason().getReason());
            // The open row is added only after the last reason is placed; an empty list_src adds
            // no rows, and the adapter is still notified.
            if (tmepList.size() != 0) {
                if (i == list_src.size() - 1)
                    list_reasons.add(tmepList);
            }
        }
        adapter_reason.notifyDataSetChanged();
    }

    @Override
    public void setPhotoList(List<RepairDetialResponse.RepairFeedbackBean.ImagesBean> list_src) {
        list_imgaes.clear();
        list_imgaes.addAll(list_src);
        adapter_photo.notifyDataSetChanged();
    }

    @Override
    public void closeRepairSuccess() {
        // Reloads with the same flag that init uses, then shows a toast.
        presenter.getComments(repair_id, true);
        showShortToast("反馈问题已关闭");
    }

    @Override
    public void setOtherInfo(RepairDetialResponse.RepairFeedbackBean bean) {
        tv_content.setText(bean.getRemark());
        tv_time.setText(bean.getCreated_at());
        // Status 2 shows the gray 已解决 button and hides the comment bar; any other status shows the
        // blue 确认解决 button and the bar. Both branches set all three, so the screen follows the
        // status when it changes between loads.
        if (bean.getStatus()==2){
            btn_commit.setBackgroundResource(R.drawable.shape_gray_btn_handled);
            btn_commit.setText("已解决");
            ll_send.setVisibility(View.GONE);
        }
        else {
            ll_send.setVisibility(View.VISIBLE);
            btn_commit.setBackgroundResource(R.drawable.shape_blue_btn_handler);
            btn_commit.setText("确认解决");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send:
                // The box is cleared as soon as the text goes to the presenter, before any result
                // comes back; an empty box is sent as an empty string.
                presenter.comment(ed_commet.getText().toString(), repair_id);
                ed_commet.setText("");
                break;
            case R.id.btn_commit:
                // Success comes back through closeRepairSuccess, which reloads the comments.
                presenter.closeRepair(repair_id);
                break;
            default:
                break;
        }
    }
}
