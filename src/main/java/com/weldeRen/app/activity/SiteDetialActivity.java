/*
 * Shows one site's details: init reads shopId and the caller's LatLng from the intent extras and
 * asks the presenter for the shop. setShopInfo then fills the address, socket counts, distance,
 * name and the price-rule grid. The commit row opens ScanActivity with type 1, and the left row
 * finishes the screen.
 */
package com.weldeRen.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.model.LatLng;
import com.weldeRen.app.MVP.sitedetail.contract.SiteDetailContract;
import com.weldeRen.app.MVP.sitedetail.presenter.SiteDetailPresenter;
import com.weldeRen.app.R;
import com.weldeRen.app.adapter.Grid_Toll_Adapter;
import com.weldeRen.app.base.BaseActivity;
import com.weldeRen.app.net.entity.ResponseBody.ShopResponse;

import java.util.ArrayList;
import java.util.List;

public class SiteDetialActivity extends BaseActivity<SiteDetailPresenter> implements View.OnClickListener, SiteDetailContract.View {
    @BindView(R.id.rl_commit)
    RelativeLayout rl_commit;
    @BindView(R.id.rl_Left)
    RelativeLayout rl_Left;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.tv_number_of_free)
    TextView tv_number_of_free;
    @BindView(R.id.tv_total_charge_box)
    TextView tv_total_charge_box;
    @BindView(R.id.tv_charging_number)
    TextView tv_charging_number;
    @BindView(R.id.gv_toll)
    GridView gv_toll;
    /**
     * The same list backs the grid adapter for the screen's lifetime; setShopInfo replaces its
     * contents in place.
     */
    private List<ShopResponse.ShopBean.PriceItemBean.RulesBean> list;
    private Grid_Toll_Adapter adapter;
    private String shopId;
    /**
     * The caller's position, used only as the start point for the distance calculation.
     */
    private LatLng local;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_site_detial);
    }

    @Override
    protected void initViews() {
        setStatusbar(this);
        hideTopBar(true);
    }

    @Override
    protected void initEvents() {
        rl_commit.setOnClickListener(this);
        rl_Left.setOnClickListener(this);
    }

    @Override
    protected void init() {
        list = new ArrayList<>();
        adapter = new Grid_Toll_Adapter(list, this);
        gv_toll.setAdapter(adapter);
        // Requires intent extras carrying "shopId" and a parcelable "local"; a missing extras
        // bundle would throw here.
        shopId = getIntent().getExtras().getString("shopId");
        local = getIntent().getExtras().getParcelable("local");
        presenter.getShopDetail(shopId);
    }

    @Override
    protected SiteDetailPresenter obtainPresenter() {
        return new SiteDetailPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_commit:
                Bundle bundle = new Bundle();
                // ScanActivity gets type 1 in its bundle.
                bundle.putInt("type", 1);
                startActivity(ScanActivity.class, bundle);
                break;
            case R.id.rl_Left:
                finish();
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
        showShortToast(msg);
    }

    @Override
    public void setShopInfo(ShopResponse response) {
        // Every label reads from response.getShop(), so the response must contain a shop.
        tv_address.setText(getString(R.string.text_address, response.getShop().getAddress()));
        tv_number_of_free.setText(String.valueOf(response.getShop().getAvailable_socket()));
        tv_total_charge_box.setText(String.valueOf(response.getShop().getTotal_socket()));
        tv_charging_number.setText(String.valueOf(response.getShop().getCharging_socket()));
        // The presenter computes the distance string from the caller's position to the shop's
        // lat/lng, and it is formatted into the distance text.
        String distance = presenter.caculateDistance(local, new LatLng(response.getShop().getLat(), response.getShop().getLng()));
        tv_distance.setText(getString(R.string.text_distance_to_you, distance));
        tv_title.setText(response.getShop().getName());
        // Clears and refills the same list the adapter was built with, then notifies it, so the
        // grid shows only the new rules.
        list.clear();
        list.addAll(response.getShop().getPrice_item().getRules());
        adapter.notifyDataSetChanged();
    }
}
