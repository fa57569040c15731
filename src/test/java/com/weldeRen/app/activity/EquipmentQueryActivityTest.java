package com.weldeRen.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.weldeRen.app.R;
import com.weldeRen.app.net.entity.bean.ShopBean;
import com.weldeRen.app.support.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class EquipmentQueryActivityTest extends AppTest {
    static final LatLng HANGZHOU = new LatLng(30.27, 120.16);
    static final LatLng SHANGHAI = new LatLng(31.2304, 121.4737);

    /** The device's last known location, which the location stand-in reports. */
    static void locateAt(LatLng at) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(at.latitude);
        l.setLongitude(at.longitude);
        l.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    static AMap map(EquipmentQueryActivity a) {
        return ((MapView) a.findViewById(R.id.map)).getMap();
    }

    /** The shop markers that have landed on their shops. */
    static List<Marker> shopMarkers(AMap map) {
        List<Marker> out = new ArrayList<>();
        for (Marker m : map.getMapScreenMarkers()) {
            if (m.getObject() instanceof ShopBean) {
                ShopBean b = (ShopBean) m.getObject();
                if (m.getPosition().latitude == b.getLat() && m.getPosition().longitude == b.getLng()) {
                    out.add(m);
                }
            }
        }
        return out;
    }

    static void waitForShops(final AMap map, final int n) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shopMarkers(map).size() == n && map.getMapScreenMarkers().size() == n + 1;
            }
        });
    }

    static EquipmentQueryActivity openMapAt(LatLng at, String phone) {
        loggedIn(phone);
        locateAt(at);
        // The shops around me answer after the camera has moved to me, 200 ms after the first fix.
        server.holdNext("/api/v1/shops/rangeShop");
        EquipmentQueryActivity a = start(EquipmentQueryActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        server.letGo("/api/v1/shops/rangeShop");
        return a;
    }

    @Test
    public void shopsAroundMeTapShowsCardRouteAndDetail() {
        EquipmentQueryActivity a = openMapAt(HANGZHOU, "13700001301");
        AMap map = map(a);
        waitForShops(map, 5);
        // The camera fits the shops, so the centre is the middle of their box.
        LatLng centre = map.getCameraPosition().target;
        assertEquals(30.26825, centre.latitude, 1e-6);
        assertEquals(120.14525, centre.longitude, 1e-6);

        Marker huanglong = null;
        for (Marker m : shopMarkers(map)) {
            if (((ShopBean) m.getObject()).getId() == 4) {
                huanglong = m;
            }
        }
        map.getOnMarkerClickListener().onMarkerClick(huanglong);
        settle(300);
        final Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card.isShowing());
        assertEquals("黄龙体育中心充电站", text(card, R.id.tv_address));
        assertEquals("距离：504米", text(card, R.id.tv_distance));
        assertEquals("2", text(card, R.id.tv_total_charge_box));

        card.findViewById(R.id.tv_address).performClick();
        Intent detail = waitForNext(a, SiteDetialActivity.class);
        assertEquals("4", detail.getStringExtra("shopId"));
        LatLng local = detail.getParcelableExtra("local");
        assertEquals(centre.latitude, local.latitude, 1e-6);

        // A tap on the map clears the walking route drawn for the shop and closes the card.
        map.getOnMapClickListener().onMapClick(centre);
        assertFalse(card.isShowing());
        assertEquals("请选择附近的设备充电", text(card, R.id.tv_address));

        // The centre pin follows the camera again: in another city the map lists that city's shops.
        settle(300);
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(SHANGHAI, 13));
        waitForShops(map, 0);
    }

    @Test
    public void movingTheCameraOrLocatingMeReloadsShops() {
        EquipmentQueryActivity a = openMapAt(HANGZHOU, "13700001302");
        AMap map = map(a);
        waitForShops(map, 5);

        map.moveCamera(CameraUpdateFactory.newLatLngZoom(SHANGHAI, 13));
        waitForShops(map, 0);

        // "Locate me" moves the camera back to the user, and the shops there are listed again.
        a.findViewById(R.id.iv_positioning).performClick();
        waitForShops(map, 5);
    }

    /** Shops answered for another place while the first ones still drop leave the drop as it is. */
    @Test
    public void shopsAnsweredDuringTheFirstDropWait() throws Exception {
        EquipmentQueryActivity a = openMapAt(HANGZHOU, "13700001303");
        final AMap map = map(a);
        waitUntil(() -> map.getMapScreenMarkers().size() > 1);
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(SHANGHAI, 13));
        // The clock stands still until the answer is in, so it comes within the drop.
        for (int n = 0; n < 30; n++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        waitForShops(map, 5);
    }

    /** Before the first location fix the list and the search stay closed. */
    @Test
    public void listAndSearchWaitForMyLocation() {
        loggedIn("13700001304");
        EquipmentQueryActivity a = start(EquipmentQueryActivity.class);
        settle(300);
        a.findViewById(R.id.rl_list).performClick();
        a.findViewById(R.id.rl_search).performClick();
        assertNull(nextStarted(a));
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }
}
