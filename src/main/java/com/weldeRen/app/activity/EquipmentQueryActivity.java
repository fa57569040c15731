/*
 * Shows a map of charging shops around the user, with a marker at the centre of the screen that
 * serves as the search point. Location fixes arrive in onLocationChanged, and startlocal turns
 * each good fix into a Handler that feeds the map's location layer, places the centre marker and
 * moves the camera; the first fix also asks the presenter for shops. Shop lists come back through
 * setShopList, which drops markers one by one on the first load and later diffs each new list
 * against the markers already on the map. Tapping a shop marker starts an async walking route
 * search whose result draws a polyline and frames both points, and tapping the map undoes that
 * selection. The boolean flags, the markers list and centerMarker are shared by all these
 * callbacks, and aMap must be set by init before initEvents adds its listeners.
 */
package com.weldeRen.app.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;
import com.weldeRen.app.MVP.EQuery.contract.EQueryContract;
import com.weldeRen.app.MVP.EQuery.presenter.EQueryPresenter;
import com.weldeRen.app.R;
import com.weldeRen.app.base.BaseActivity;
import com.weldeRen.app.net.entity.ResponseBody.CurrentOrderCountResponse;
import com.weldeRen.app.net.entity.ResponseBody.ShopResponse;
import com.weldeRen.app.net.entity.bean.ShopBean;
import com.weldeRen.app.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements LocationSource so the map hands it the listener for the location icon,
 * AMapLocationListener for fixes, OnRouteSearchListener for walking routes, and the presenter's
 * view contract for shop lists and order counts.
 */
public class EquipmentQueryActivity extends BaseActivity<EQueryPresenter> implements LocationSource,
        AMapLocationListener, View.OnClickListener, RouteSearch.OnRouteSearchListener, EQueryContract.View {

    /**
     * The map view must get the activity's lifecycle calls, which onCreate, onResume, onPause and
     * onDestroy below pass on.
     */
    @BindView(R.id.map)
    MapView mMapView = null;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    @BindView(R.id.iv_positioning)
    ImageView iv_positioning;
    @BindView(R.id.rl_list)
    RelativeLayout rl_list;
    @BindView(R.id.rl_charing)
    RelativeLayout rl_charing;
    @BindView(R.id.ll_choose)
    LinearLayout ll_choose;


    /**
     * Request code for the search screen, matched in onActivityResult.
     */
    private static final int REQUESTCOED_SEARCH = 1001;

    private AMap aMap;
    //声明AMapLocationClient类对象
    private AMapLocationClient mLocationClient = null;
    //声明mLocationOption对象
    private AMapLocationClientOption mLocationOption = null;
    /**
     * Set by activate and cleared by deactivate; the handler built in startlocal pushes fixes
     * through it so the map draws the location icon.
     */
    private OnLocationChangedListener mListener = null;
    /**
     * True until the first location message is handled, which is also when lltemp gets its first
     * value.
     */
    private boolean isFirstLoc = true;
    /**
     * Set by the positioning button or a successful search so the next handler message re-centres
     * the map; cleared at the next camera stop.
     */
    private boolean isClickHoming = false;
    /**
     * The what value of the first message; handleMessage never reads what, so the button's message
     * 0 is handled the same way.
     */
    private static final int HONMING = 1;
    /**
     * Replaced by a new instance on every good fix, so the button and search result always post to
     * the latest one; null until the first good fix.
     */
    private Handler handler;
    /**
     * Built once in initEquipmentDialog and reused for every selected shop.
     */
    private Dialog dialog_Eqiupment;
    /**
     * True until the first handler message runs; it decides whether startlocal sends a message and
     * loads shops, and whether the centre marker gets the fix position.
     */
    private boolean isfirststart = true;
    /**
     * Marker held at the centre pixel of the map; its position is the point used for shop queries,
     * route starts and distances.
     */
    private Marker centerMarker;
    /**
     * Every marker here must carry a ShopBean as its object, because setShopList casts getObject()
     * without a check.
     */
    private List<Marker> markers = new ArrayList<>();
    /**
     * Shop last shown in the dialog, set by setMarkerInfo and read when the address is tapped.
     */
    private ShopBean click_shop;
    private Button btn_scan;
    private Button btn_cancel;
    private RouteSearch routeSearch;
    private RouteSearch.WalkRouteQuery query;
    /**
     * The selected shop marker, shown with the navigation icon; null when nothing is selected.
     */
    private Marker clicked_Marker;
    /**
     * Route line for the selected shop; removed before a new one is drawn and when the selection
     * is cleared.
     */
    private Polyline polyline;
    /**
     * Set when a marker click starts a route search; onWalkRouteSearched draws only while it is
     * set and then clears it.
     */
    private boolean isClickMarker = false;
    private TextView tv_address;
    private TextView tv_distance;
    private TextView tv_number_of_free;
    private TextView tv_total_charge_box;
    private TextView tv_charging_number;
    /**
     * Camera target at the last camera stop, against which the next stop is measured.
     */
    private LatLng lltemp;
    /**
     * False while a camera animation started by this code runs, so addCenterMarcker leaves the
     * centre marker alone until it finishes.
     */
    private boolean isUserMove = true;
    /**
     * Latest fix from the location client, stored even when its error code is not 0.
     */
    private AMapLocation mapLocation;
    private List<ShopBean> currentList;
    /**
     * Index of the next shop to drop; only the first-load timer reads or advances it.
     */
    private int dropIndex = 0;
    private CountDownTimer timer;
    /**
     * Only the first shop list gets the camera fit and the drop animation.
     */
    private boolean isFirstLoadShop = true;
    /**
     * True until the drop timer finishes; setShopList discards lists that arrive while it is set
     * instead of diffing them.
     */
    private boolean isFalling = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_equipment_query);
        //显示地 图
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All steps share one try block, so an exception from one, such as a null handler before
        // any good fix, skips the steps after it and is only printed.
        try {
            //销毁地图
            mMapView.onDestroy();
            mLocationClient.onDestroy();
            // Drops pending location messages so none runs against the destroyed map.
            handler.removeCallbacksAndMessages(null);
            timer.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        //重新绘制加载地图
        mMapView.onResume();
        // Asked on every resume, so the charging entry's visibility is refreshed each time the
        // screen comes back; the reply arrives in setCurrentOrdersCount.
        presenter.getCurrentOrdersCount();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //暂停地图的绘制
        mMapView.onPause();
    }

    @Override
    protected void initViews() {
        setStatusbar(this);
        hideTopBar(false);
        setTopTitle(R.string.text_equipment_query);
    }

    /**
     * Wires up clicks, the route listener and the map listeners; it calls methods on aMap, so
     * initMap must already have run.
     */
    @Override
    protected void initEvents() {
        iv_positioning.setOnClickListener(this);
        // Route results come back asynchronously to onWalkRouteSearched on this activity.
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
        rl_search.setOnClickListener(this);
        rl_charing.setOnClickListener(this);
        rl_list.setOnClickListener(this);
        //点击marker事件
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            // Clicks on the centre marker do nothing. A marker exactly on the fix re-centres the
            // camera and stops taking clicks, a shop with no free sockets is ignored, and any
            // other shop becomes the selection. Every path returns true, so each click counts as
            // handled here.
            @Override
            public boolean onMarkerClick(final Marker marker) {
                if (!marker.equals(centerMarker)) {
                    if (mapLocation != null && mapLocation.getLatitude() == marker.getPosition().latitude && mapLocation.getLongitude() == marker.getPosition().longitude) {
                        aMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(mapLocation.getLatitude(), mapLocation.getLongitude())));
                        marker.setClickable(false);
                    } else {
                        ShopBean bean= (ShopBean) marker.getObject();
                        // A shop with zero free sockets can never be selected, so the map-click
                        // handler can restore the available icon without checking.
                        if (bean.getAvailable_socket()==0){
                            return true;
                        }
                        dialog_Eqiupment.show();
                        // The route starts at the centre marker's point, read before that marker
                        // is removed.
                        LatLonPoint form = new LatLonPoint(centerMarker.getPosition().latitude, centerMarker.getPosition().longitude);
                        marker.remove();
                        centerMarker.remove();
                        // The tapped marker is swapped for a copy with the navigation icon and the
                        // same ShopBean, and the list entry is swapped too, so the list still
                        // holds one marker per shop.
                        clicked_Marker = addGrowMarker(marker, false);
                        markers.remove(marker);
                        markers.add(clicked_Marker);
                        isClickMarker = true;
                        LatLonPoint to = new LatLonPoint(clicked_Marker.getPosition().latitude, clicked_Marker.getPosition().longitude);
                        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(form, to);
                        // The query is kept in a field and run asynchronously; the dialog is
                        // filled now and the route is drawn when the result arrives.
                        query = new RouteSearch.WalkRouteQuery(fromAndTo, 0);
                        routeSearch.calculateWalkRouteAsyn(query);
                        //setMarkerInfo
                        setMarkerInfo(clicked_Marker);
                    }
                }
                return true;
            }
        });
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Acts only while a marker is selected, with or without its route. It restores the
                // normal icon and clears the selection.
                if (clicked_Marker != null) {
                    if (dialog_Eqiupment.isShowing()) {
                        dialog_Eqiupment.dismiss();
                    }
                    // Keeps addCenterMarcker idle during the 300 ms animation; onFinish turns it
                    // back on and then places a fresh centre marker at the screen centre.
                    isUserMove = false;
                    LatLng ll = new LatLng(centerMarker.getPosition().latitude, centerMarker.getPosition().longitude);
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(ll, 15), 300, new AMap.CancelableCallback() {
                        @Override
                        public void onFinish() {
                            isUserMove = true;
                            addCenterMarcker(isfirststart);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    // The selected marker is swapped back for one with the available icon, with
                    // the list entry replaced so each shop keeps one marker.
                    if (polyline != null)
                        polyline.remove();
                    clicked_Marker.remove();
                    markers.remove(clicked_Marker);
                    clicked_Marker = addGrowMarker(clicked_Marker, true);
                    markers.add(clicked_Marker);
                    clicked_Marker = null;
                    tv_address.setText(R.string.text_choose_nearby_device_charge);
                }
            }
        });
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // The positioning icon goes back to its default after any camera stop and shows
                // the current-location version only after a homing move.
                iv_positioning.setImageResource(R.drawable.map_current_my_location);
                if (isClickHoming) {
                    iv_positioning.setImageResource(R.drawable.map_current_my_curr_location);
                    isClickHoming = false;
                }
                // For example, a stop 800 m from lltemp hops the centre marker and reloads shops,
                // but two pans of 300 m never do, because lltemp is reset at every stop.
                int distance = (int) AMapUtils.calculateLineDistance(lltemp, cameraPosition.target);
                if (distance > 500) {
                    startJumpAnimation();
                    lltemp = cameraPosition.target;
                }
                lltemp = cameraPosition.target;
            }
        });
    }

    /**
     * Fills the dialog from the ShopBean on the marker; the distance comes from the presenter,
     * measured against centerMarker, and is formatted into text_distance.
     */
    private void setMarkerInfo(Marker marker) {
        click_shop = (ShopBean) marker.getObject();
        tv_address.setText(click_shop.getName());
        tv_distance.setText(String.format(getString(R.string.text_distance), presenter.getDistanceFromMarker(marker, centerMarker)));
        tv_number_of_free.setText(String.valueOf(click_shop.getAvailable_socket()));
        tv_total_charge_box.setText(String.valueOf(click_shop.getTotal_socket()));
        tv_charging_number.setText(String.valueOf(click_shop.getCharging_socket()));
    }


    /**
     * 初始化 点击设备Dialog
     */

    @SuppressLint("InflateParams")
    protected void initEquipmentDialog() {
        // Inflated with no parent; the dialog created here is reused, and each later selection
        // only refreshes these text views through setMarkerInfo.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_equipment_query, null);
        dialog_Eqiupment = new Dialog(this, R.style.Dialog_FullScreen);
        dialog_Eqiupment.setContentView(view);
        btn_scan = (Button) view.findViewById(R.id.btn_scan);
        tv_address = ((TextView) view.findViewById(R.id.tv_address));
        tv_total_charge_box = ((TextView) view.findViewById(R.id.tv_total_charge_box));
        tv_distance = ((TextView) view.findViewById(R.id.tv_distance));
        tv_charging_number = ((TextView) view.findViewById(R.id.tv_charging_number));
        tv_number_of_free = ((TextView) view.findViewById(R.id.tv_number_of_free));
        btn_cancel = ((Button) view.findViewById(R.id.btn_cancel));
        tv_address.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        btn_scan.setOnClickListener(this);
        dialog_Eqiupment.setCanceledOnTouchOutside(true);
        Window window = dialog_Eqiupment.getWindow();
        window.setWindowAnimations(R.style.select_card);  //添加动画
        // With FLAG_NOT_FOCUSABLE the window takes no input focus, and by that flag's documented
        // behaviour touches outside its area go to the map window behind it.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        WindowManager.LayoutParams lp = dialog_Eqiupment.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // No dimming and a transparent background leave the map visible around the full-width
        // panel docked at the bottom.
        lp.dimAmount = 0.0f;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
    }


    /**
     * Sets up aMap and the dialog, which the listeners from initEvents and the location callbacks
     * use, so this must run before any of them can fire.
     */
    @Override
    protected void init() {
        //初始化地图
        initMap();
        //初始化定位
        initLoc();
        initEquipmentDialog();
    }

    @Override
    protected EQueryPresenter obtainPresenter() {
        return new EQueryPresenter(this);
    }

    /**
     * Starts repeated high-accuracy fixes every 10 s, with addresses on and mock locations off;
     * each fix goes to onLocationChanged.
     */
    private void initLoc() {
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位监听
        mLocationClient.setLocationListener(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        //设置是否强制刷新WIFI，默认为强制刷新
        mLocationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置,默认为false，不允许模拟位置
        mLocationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒,默认为2000ms
        mLocationOption.setInterval(10000);

        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * 初始化地图
     */

    private void initMap() {
        //初始化地图
        aMap = mMapView.getMap();
        //自定义系统定位蓝点
        aMap.setMyLocationType(2);
        // 如果要设置定位的默认状态，可以在此处进行设置
        UiSettings uiSettings = aMap.getUiSettings();
        // Rotation and tilt gestures are off, so the map stays north-up and flat.
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        //设置定位监听
        aMap.setLocationSource(this);
        // With this activity as the location source, the map calls activate with the listener that
        // startlocal feeds.
        aMap.setMyLocationEnabled(true);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // Zero alpha hides the accuracy circle's outline and fill, leaving only the custom icon.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.
                fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.map_current_location)));
        aMap.setMyLocationStyle(myLocationStyle);

        uiSettings.setZoomControlsEnabled(false);

    }


    /**
     * Keeps the map's listener so later fixes can be pushed to the location layer.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
    }

    /**
     * With the listener gone, the handler's check skips pushing fixes to the map.
     */
    @Override
    public void deactivate() {
        mListener = null;
    }

    /**
     * Does nothing without a fix and only logs a failed one. For each good fix it builds a new
     * Handler whose message, when isFirstLoc or isClickHoming is set, pushes the fix to the map,
     * places the centre marker and moves the camera to zoom 15 after 200 ms. Only while
     * isfirststart is set does it send that message itself and load shops around the fix; later
     * fixes just replace the handler that the button and search result post to.
     */
    public void startlocal() {
        if (mapLocation == null) {
            return;
        }
        if (mapLocation.getErrorCode() == 0) {
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // Once the first fix has been shown, messages are ignored unless a homing
                    // request is pending.
                    if (!(isFirstLoc || isClickHoming)) {
                        return;
                    }
                    if (mListener != null && mapLocation != null) {

                        mListener.onLocationChanged(mapLocation);


                        final LatLng home = new LatLng(mapLocation.getLatitude(), mapLocation.getLongitude());
                        // Only the first fix sets the reference point, so a later homing move of
                        // over 500 m reloads the shops.
                        if (isFirstLoc) {
                            lltemp = home;
                        }
                        //初始化定位的位置
                        addCenterMarcker(isfirststart);
                        isfirststart = false;
                        // The camera move waits 200 ms on a separate Handler, after the location
                        // icon and centre marker are placed.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(home, 15));
                            }
                        }, 200);

                        isFirstLoc = false;
                    }
                }
            };
            if (isfirststart) {
                handler.sendEmptyMessage(HONMING);
                presenter.getShopList(new LatLng(mapLocation.getLatitude(), mapLocation.getLongitude()));
            }
        } else {
            //定位失败
            Log.e("AmapError", "location Error, ErrCode:"
                    + mapLocation.getErrorCode() + ", errInfo:"
                    + mapLocation.getErrorInfo());
        }
    }


    /**
     * Replaces the centre marker with a new one held at the centre pixel of the map view, so only
     * one exists at a time. With isfirst true it first gets the fix position, and mapLocation must
     * then be set; otherwise it gets no position before being placed by pixels. Nothing happens
     * while isUserMove is false.
     */
    private void addCenterMarcker(boolean isfirst) {
        if (isUserMove) {
            if (centerMarker != null) {
                centerMarker.remove();
            }
            MarkerOptions options = new MarkerOptions();
            options.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_location_my));
            if (isfirst) {
                options.position(new LatLng(mapLocation.getLatitude(), mapLocation.getLongitude()));
            }
            centerMarker = aMap.addMarker(options);
            // Half the view's size, e.g. 540 and 800 on a 1080 by 1600 view, puts the marker in
            // the middle of the map.
            centerMarker.setPositionByPixels(mMapView.getWidth() / 2, mMapView.getHeight() / 2);


        }

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // startlocal checks the error code, so a failed fix still replaces the stored one.
        mapLocation = aMapLocation;
        startlocal();


    }


    /**
     * Copies the marker's position and object to a new marker, with the available icon when
     * isNormal is true and the navigation icon when it is false. The old marker is left in place;
     * callers remove it and swap the list entry themselves. The default icon set in the builder is
     * replaced by the one chosen here.
     */
    public Marker addGrowMarker(Marker marker, boolean isNormal) {
        MarkerOptions markerOptions = new MarkerOptions()
                .icon(BitmapDescriptorFactory.defaultMarker(210))
                .position(marker.getPosition());
        BitmapDescriptor bitmapDescriptor;
        if (isNormal) {
            bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                    R.drawable.map_eq_location));
        } else {
            bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                    R.drawable.map_location_nav_point));
        }
        markerOptions.icon(bitmapDescriptor);
        Marker newMarker = aMap.addMarker(markerOptions);
        newMarker.setObject(marker.getObject());

        return newMarker;

    }


    /**
     * Hops the centre marker up and back over 600 ms and asks the presenter for shops around its
     * position. The target is 80 dp above the marker on screen, turned back into map coordinates,
     * so the hop has the same height in pixels at any zoom.
     */
    public void startJumpAnimation() {
        if (centerMarker != null) {
            //根据屏幕距离计算需要移动的目标点
            final LatLng latLng = centerMarker.getPosition();
            Point point = aMap.getProjection().toScreenLocation(latLng);
            point.y -= CommonUtil.dp2px(this, 80);
            LatLng target = aMap.getProjection()
                    .fromScreenLocation(point);
            //使用TranslateAnimation,填写一个需要移动的目标点
            Animation animation = new TranslateAnimation(target);
            // The curve rises from 0 to 0.5 at the midpoint and falls back to 0, so the marker
            // moves up half of the 80 dp (40 dp) and lands where it started; at input 0.25 it
            // gives 0.5 − 2·0.0625 = 0.375, and at 1 it gives 0.5 − √(0.5·0.5) = 0.
            animation.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float input) {
                    // 模拟重加速度的interpolator
                    if (input <= 0.5) {
                        return (float) (0.5f - 2 * (0.5 - input) * (0.5 - input));
                    } else {
                        return (float) (0.5f - Math.sqrt((input - 0.5f) * (1.5f - input)));
                    }
                }
            });
            //整个移动所需要的时间
            animation.setDuration(600);
            //设置动画
            centerMarker.setAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart() {
                }

                @Override
                public void onAnimationEnd() {
                }
            });
            //开始动画
            centerMarker.startAnimation();
            // Shops are requested as the hop starts; setShopList discards the reply while the
            // first-load drop is still running.
            presenter.getShopList(centerMarker.getPosition());
        }

    }


    /**
     * Adds a marker for the shop at the top edge of the screen, straight above its spot, and
     * animates it down over 750 ms with a frame every 16 ms. Its object is an empty string, so
     * callers must set the ShopBean before the marker joins markers.
     */
    public Marker jumpPoint(final ShopBean bean) {
        final LatLng poistion =  new LatLng(bean.getLat(),  bean.getLng());
        final Projection proj = aMap.getProjection();
        Point endPoint = proj.toScreenLocation(poistion);
        // startPiont is the same Point object as endPoint, so setting y to 0 changes both;
        // endPoint is not read after this.
        Point startPiont = endPoint;
        startPiont.set(startPiont.x, 0);
        final LatLng startLatlng = proj.fromScreenLocation(startPiont);

        MarkerOptions markerOptions = new MarkerOptions()
                .anchor(0.5f, 1)
                .position(startLatlng)
                .draggable(true);
        // Shops with free sockets get the available icon and the others get the no-socket icon,
        // the same rule that addGrowMarker(ShopBean) uses.
        if (bean.getAvailable_socket()>0){
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_eq_location));
        }else {
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_no_eq_location));
        }
        final Marker marker = aMap.addMarker(markerOptions);
        marker.setObject("");
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        final Interpolator interpolator = new AccelerateInterpolator();
        final float durationInMs = 750;
        handler.post(new Runnable() {
            long elapsed = 0;
            float t = 0;
            float v = 0;

            @Override
            public void run() {
                // 计算动画时间
                elapsed = SystemClock.uptimeMillis() - start;
                // AccelerateInterpolator with its default factor returns t squared, so at 375 ms t
                // is 0.5 and v is 0.25, a quarter of the way down.
                t = elapsed / durationInMs;
                v = interpolator.getInterpolation(t);
                double currentLng = v * poistion.longitude + (1 - v)
                        * startLatlng.longitude;
                double currentLat = v * poistion.latitude + (1 - v)
                        * startLatlng.latitude;
                // Once t reaches 1 the marker snaps to the exact shop position and no more frames
                // are posted.
                if (t < 1) {
                    marker.setPosition(new LatLng(currentLat, currentLng));
                    handler.postDelayed(this, 16);
                } else {
                    marker.setAnchor(0.5f, 1.0f);
                    marker.setPosition(poistion);

                }
                if (mMapView != null)
                    mMapView.invalidate();
            }

        });
        return marker;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:

                dialog_Eqiupment.dismiss();

                break;
            // Posts to the latest handler with isClickHoming set, so the camera goes back to the
            // fix at zoom 15; before any good fix the handler is null and only the flag is set.
            case R.id.iv_positioning:
                isClickHoming = true;
                if (handler != null) {
                    handler.sendEmptyMessage(0);

                }
                break;
            case R.id.rl_charing:
                // This entry is only visible while setCurrentOrdersCount has seen a non-zero
                // count.
                startActivity(ChargingListActivity.class);
                break;
            case R.id.rl_list:
                // The search screens are centred on the centre marker, so they open once the first
                // location fix has placed it.
                if (centerMarker == null)
                    break;
                // isSearch false opens SearchActivity without waiting for a result; rl_search
                // passes true and waits on REQUESTCOED_SEARCH.
                Bundle bundle1 = new Bundle();
                bundle1.putParcelable("local", new LatLng(centerMarker.getPosition().latitude,
                        centerMarker.getPosition().longitude));
                bundle1.putBoolean("isSearch", false);
                startActivity(SearchActivity.class, bundle1);
                break;
            case R.id.rl_search:
                if (centerMarker == null)
                    break;
                Bundle bundle = new Bundle();
                bundle.putParcelable("local", new LatLng(centerMarker.getPosition().latitude,
                        centerMarker.getPosition().longitude));
                bundle.putBoolean("isSearch", true);
                startActivityForResult(bundle, REQUESTCOED_SEARCH, SearchActivity.class);
                break;

            case R.id.btn_scan:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("type", 1);
                startActivity(ScanActivity.class, bundle2);
                break;

            case R.id.tv_address:
                Bundle bundle3 = new Bundle();
                // click_shop is the shop last put in the dialog by setMarkerInfo, and the centre
                // marker's point goes along as local.
                bundle3.putString("shopId", String.valueOf(click_shop.getId()));
                bundle3.putParcelable("local", new LatLng(centerMarker.getPosition().latitude,
                        centerMarker.getPosition().longitude));
                startActivity(SiteDetialActivity.class, bundle3);
                break;
        }
    }

    /**
     * Only walking queries are run here, so the bus, drive and ride callbacks have nothing to
     * handle.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUESTCOED_SEARCH:
                if (resultCode == RESULT_OK) {
                    isClickHoming = true;
                    // A successful search triggers the same homing as the positioning button.
                    handler.sendEmptyMessage(0);
                }
                break;
        }
    }

    /**
     * Treats code 1000 as success and returns on a null, missing or empty path list; an earlier
     * polyline is removed even if no click is pending. While a click is pending it joins the steps
     * of the first path, draws them, shows the dialog, rebuilds the centre marker and animates the
     * camera to fit the centre point and the selected shop.
     */
    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int code) {
        if (code == 1000) {
            if (walkRouteResult == null || walkRouteResult.getPaths() == null) {
                return;
            }
            if (walkRouteResult.getPaths().size() <= 0) {
                return;
            }
            if (polyline != null) {
                polyline.remove();
            }


            // Steps are joined in order, so their points form one line from the start to the shop.
            List<WalkStep> listwalk = walkRouteResult.getPaths().get(0).getSteps();

            if (isClickMarker) {
                List<LatLonPoint> list = new ArrayList<>();
                for (int i = 0; i < listwalk.size(); i++) {
                    list.addAll(listwalk.get(i).getPolyline());
                }
                List<LatLng> latLngs = new ArrayList<>();
                //画线
                for (int i = 0; i < list.size(); i++) {
                    LatLonPoint p = list.get(i);
                    LatLng ll = new LatLng(p.getLatitude(), p.getLongitude());
                    latLngs.add(ll);
                }
                polyline = aMap.addPolyline(new PolylineOptions().
                        addAll(latLngs).width(10).color(Color.argb(255, 22, 134, 255)));
                //显示Dialog
                dialog_Eqiupment.show();
                //修该镜头范围
                final LatLng ll_clicked = new LatLng(clicked_Marker.getPosition().latitude, clicked_Marker.getPosition().longitude);
                LatLng ll_local = new LatLng(centerMarker.getPosition().latitude, centerMarker.getPosition().longitude);
                // The bounds are built from both points before the centre marker is replaced.
                LatLngBounds bounds = new LatLngBounds.Builder().include(ll_clicked).include(ll_local).build();
                centerMarker.remove();
                MarkerOptions options = new MarkerOptions();
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_location_my));
                options.position(new LatLng(centerMarker.getPosition().latitude, centerMarker.getPosition().longitude));
                // This centre marker gets a fixed map position rather than the pixel placement
                // that addCenterMarcker uses.
                centerMarker = aMap.addMarker(options);
                // Padding in pixels: 20 dp for pad, 200 dp for ptop and 210 dp for pbottom; the
                // 500 ms camera move runs with isUserMove off.
                int ptop = CommonUtil.dp2px(this, 200);
                int pbottom = CommonUtil.dp2px(this, 210);
                int pad = CommonUtil.dp2px(this, 20);
                isUserMove = false;
                aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, pad, pad, ptop, pbottom), 500, new AMap.CancelableCallback() {
                    @Override
                    public void onFinish() {
                        isUserMove = true;
                    }

                    @Override
                    public void onCancel() {

                    }
                });

                // Cleared so that a later route result does not draw again.
                isClickMarker = false;
            }
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    /**
     * Errors and empty results from the presenter give no feedback on this screen.
     */
    @Override
    public void showError(int errorCode) {

    }

    @Override
    public void showEmpty(String msg) {

    }

    /**
     * Keeps the list and asks the presenter to sort it. The first list fits the camera and drops
     * markers on a timer; later lists are discarded while drops run and are otherwise diffed by
     * shop id against the markers on the map.
     */
    @Override
    public void setShopList(final List<ShopBean> result) {

        currentList = result;
        presenter.selectSort(currentList);

        if (isFirstLoadShop) {
            // On the first list the camera fits every shop with 100 px of padding before the drops
            // start.
            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
            for (int i = 0; i < currentList.size(); i++) {
                boundsBuilder.include(new LatLng(currentList.get(i).getLat(), currentList.get(i).getLng()));
            }
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 100));

            // One marker drops per 150 ms tick from this list, whatever list comes later. The timer
            // spans one tick more than the list, e.g. 10 shops give 1650 ms, so the last shop still
            // gets a tick where the final interval comes up short. The field dropIndex carries the
            // next index across ticks.
            isFirstLoadShop = false;
            timer = new CountDownTimer((currentList.size() + 1) * 150, 150) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (dropIndex < result.size()) {
                        Marker marker = jumpPoint(result.get(dropIndex));
                        marker.setObject(result.get(dropIndex));
                        markers.add(marker);
                        dropIndex++;
                    }
                }

                @Override
                public void onFinish() {
                    // From now on, later lists are diffed instead of discarded.
                    isFalling = false;
                }
            };
            timer.start();
        } else {
            if (isFalling) {
                return;
            }
            // differentList gets shops with no marker and sameList gets shops that already have
            // one; e.g. markers for shops 1, 2 and 3 and a new list of 2, 3 and 4 give sameList 2
            // and 3 and differentList 4.
            List<ShopBean> differentList = new ArrayList<>();
            List<ShopBean> sameList = new ArrayList<>();

            for (int i = 0; i < result.size(); i++) {
                ShopBean bean = result.get(i);
                // With no markers the loop below never runs, so every shop is new.
                if (markers.isEmpty()) {
                    differentList.add(bean);
                }
                for (int j = 0; j < markers.size(); j++) {
                    ShopBean currentBean = (ShopBean) markers.get(j).getObject();
                    if (bean.getId() == currentBean.getId()) {
                        sameList.add(bean);
                        break;
                    } else {
                        // A shop counts as new only after it has failed to match the last marker,
                        // so a shop id that appears twice in the new list and has no marker is
                        // added twice.
                        if (j == markers.size() - 1) {
                            differentList.add(bean);
                        }
                    }
                }
            }
            // indexs collects the markers whose shop is not in sameList; in the example that is
            // only the marker for shop 1 at index 0, so shop 1 goes and shop 4 is added.
            List<Integer> indexs = new ArrayList<>();
            for (int i = 0; i < markers.size(); i++) {
                ShopBean currentBean = (ShopBean) markers.get(i).getObject();
                // With no shop kept the loop below never runs, so every marker goes.
                if (sameList.isEmpty()) {
                    indexs.add(i);
                }
                for (int j = 0; j < sameList.size(); j++) {
                    ShopBean bean = sameList.get(j);
                    if (currentBean.getId() == bean.getId()) {
                        break;
                    } else {
                        if (j == sameList.size() - 1) {
                            indexs.add(i);
                        }
                    }
                }
            }
            // Taking markers off the map does not change positions in the list, so this pass can
            // go in ascending order.
            for (int i : indexs) {
                Marker marker = markers.get(i);
                marker.remove();
            }
            // 从后往前删除，避免下标错位
            for (int k = indexs.size() - 1; k >= 0; k--) {
                // The cast to int makes remove take an index instead of looking for an equal
                // Integer.
                markers.remove((int) indexs.get(k));
            }
            // New shops appear in place, without the drop animation.
            for (ShopBean bean : differentList) {
                Marker marker = addGrowMarker(bean);
                markers.add(marker);

            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // EasyPermissions matches the result to its request and reports it to this activity's
        // callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Adds a marker for the shop at its coordinates, with the available icon when it has free
     * sockets and the no-socket icon otherwise, and attaches the ShopBean.
     */
    public Marker addGrowMarker(ShopBean shop) {
        LatLng latLng = new LatLng(shop.getLat(), shop.getLng());
        MarkerOptions markerOptions = new MarkerOptions()
                .icon(BitmapDescriptorFactory.defaultMarker(210))
                .position(latLng);
        BitmapDescriptor bitmapDescriptor;
        if (shop.getAvailable_socket() > 0) {
            bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                    R.drawable.map_eq_location));
        } else {
            bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                    R.drawable.map_no_eq_location));
        }
        markerOptions.icon(bitmapDescriptor);
        Marker growMarker = aMap.addMarker(markerOptions);
        growMarker.setObject(shop);
        return growMarker;

    }

    /**
     * The single-shop result is not used on this screen.
     */
    @Override
    public void setShop(ShopResponse.ShopBean bean) {

    }

    @Override
    public void setCurrentOrdersCount(CurrentOrderCountResponse response) {
        // Called after the request made on each resume; a count of zero hides the charging entry.
        if (response.getCount()==0){
            rl_charing.setVisibility(View.GONE);
        }else {
            rl_charing.setVisibility(View.VISIBLE);
        }
    }
}
