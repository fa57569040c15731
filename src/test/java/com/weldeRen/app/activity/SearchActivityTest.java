/*
 * Tests the shop search screen, which the isSearch extra opens in one of two modes: a keyword
 * search or a list of sites around the local point. open builds the intent and enter types a key
 * and presses Enter. names and waitForRows read the RecyclerView. The last test starts the screen
 * from the map and checks that cancel returns RESULT_OK and that the map camera then moves to a
 * fixed point.
 */
package com.weldeRen.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.weldeRen.app.R;
import com.weldeRen.app.support.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

public class SearchActivityTest extends AppTest {
    /**
     * The user's location in these tests; from it the nearest shop listed is 黄龙体育中心充电站.
     */
    static final LatLng NEAR_HUANGLONG = new LatLng(30.2685, 120.1455);

    static SearchActivity open(LatLng local, boolean isSearch) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        // The point that results are ordered from and that is passed on to the detail screen.
        i.putExtra("local", local);
        i.putExtra("isSearch", isSearch);
        return start(i, SearchActivity.class);
    }

    static void enter(SearchActivity a, String key) {
        EditText ed = (EditText) a.findViewById(R.id.ed_search);
        ed.setText(key);
        // Robolectric reports as focused only the view set here; on a device it is the search field.
        shadowOf(a).setCurrentFocus(ed);
        // Only a key-down Enter is dispatched, and the tests rely on it alone to start the search.
        ed.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /** The shop names the list shows on screen, top down. */
    static List<String> names(Activity a) {
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.rv_search);
        List<String> out = new ArrayList<>();
        // Reads only the children that are laid out, so a long list can give fewer names than its
        // adapter holds.
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return out;
    }

    static void waitForRows(final Activity a, final int n) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView rv = (RecyclerView) a.findViewById(R.id.rv_search);
                // Requires both the adapter count and at least one laid-out child, so names has
                // rows to read.
                return rv.getAdapter().getItemCount() == n && rv.getChildCount() > 0;
            }
        });
    }

    @Test
    public void keywordFindsShopsNearestFirstAndOpensOne() {
        SearchActivity a = open(NEAR_HUANGLONG, true);
        enter(a, "西湖");
        waitForRows(a, 3);
        // With "西湖" the three matches come nearest first from NEAR_HUANGLONG.
        assertEquals(Arrays.asList("黄龙体育中心充电站", "浙大玉泉校区充电站", "西湖文化广场充电站"), names(a));

        ((RecyclerView) a.findViewById(R.id.rv_search)).getChildAt(1).performClick();
        Intent detail = waitForNext(a, SiteDetialActivity.class);
        // The second row's shop id is passed as a string, and the local point is passed on
        // unchanged.
        assertEquals("5", detail.getStringExtra("shopId"));
        assertEquals(NEAR_HUANGLONG.latitude, ((LatLng) detail.getParcelableExtra("local")).latitude, 1e-9);
    }

    @Test
    public void emptyOrUnmatchedKeyword() {
        SearchActivity a = open(NEAR_HUANGLONG, true);
        // A key of only a space counts as empty and gives a toast at once, with no search.
        enter(a, " ");
        assertEquals("输入框为空，请输入", ShadowToast.getTextOfLatestToast());

        final View noResult = a.findViewById(R.id.tv_no_result);
        // A key with no match shows tv_no_result and leaves the list with no rows.
        enter(a, "北京");
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return noResult.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(0, names(a).size());
    }

    @Test
    public void siteListShowsShopsAroundThePoint() {
        SearchActivity a = open(NEAR_HUANGLONG, false);
        // Without isSearch, the screen loads the five shops around the point with no key typed.
        waitForRows(a, 5);
        assertEquals("黄龙体育中心充电站", names(a).get(0));

        // Far from every shop, the list stays empty and ll_no_list shows its notice.
        final SearchActivity far = open(EquipmentQueryActivityTest.SHANGHAI, false);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return far.findViewById(R.id.ll_no_list).getVisibility() == View.VISIBLE;
            }
        });
        assertTrue(texts(far).contains("附近暂无站点"));
    }

    @Test
    public void cancelGoesBackToTheMapOnMe() {
        EquipmentQueryActivity map = EquipmentQueryActivityTest.openMapAt(EquipmentQueryActivityTest.HANGZHOU, "13700001401");
        AMap aMap = EquipmentQueryActivityTest.map(map);
        EquipmentQueryActivityTest.waitForShops(aMap, 5);

        map.findViewById(R.id.rl_search).performClick();
        // The map starts search for a result, with isSearch set to true.
        Intent open = shadowOf(map).getNextStartedActivityForResult().intent;
        assertTrue(open.getBooleanExtra("isSearch", false));
        SearchActivity a = start(open, SearchActivity.class);
        a.findViewById(R.id.rl_cancel).performClick();
        assertTrue(a.isFinishing());
        // Cancel finishes with RESULT_OK rather than a cancelled result, so the map acts on it.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());

        shadowOf(map).receiveResult(open, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        settle(300);
        // After the result is delivered and 300 ms pass, the camera target must match these
        // coordinates to within 1e-9.
        assertEquals(30.27, aMap.getCameraPosition().target.latitude, 1e-9);
        assertEquals(120.16, aMap.getCameraPosition().target.longitude, 1e-9);
    }
}
