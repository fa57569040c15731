package com.weldeRen.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.weldeRen.app.R;
import com.weldeRen.app.support.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

public class SiteDetialActivityTest extends AppTest {

    static SiteDetialActivity open(String shopId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SiteDetialActivity.class);
        i.putExtra("shopId", shopId);
        // The distance line "距您1.3千米" is worked out from this fixed position and the server's
        // coordinates for shop 3.
        i.putExtra("local", new LatLng(30.27, 120.16));
        return start(i, SiteDetialActivity.class);
    }

    @Test
    public void showsTheShopAndScansToCharge() {
        final SiteDetialActivity a = open("3");
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(a).contains("湖滨银泰充电站");
            }
        });
        List<String> shown = texts(a);
        assertTrue(shown.containsAll(Arrays.asList("地址：杭州市上城区延安路湖滨银泰地下一层", "距您1.3千米",
                "0-500瓦", "0.7元/小时", "501-1000瓦", "1.1元/小时")));
        // These are the box counts the server holds for shop 3: four boxes, all four free, none
        // charging.
        assertEquals("4", texts(a, R.id.tv_total_charge_box));
        assertEquals("4", texts(a, R.id.tv_number_of_free));
        assertEquals("0", texts(a, R.id.tv_charging_number));

        a.findViewById(R.id.rl_commit).performClick();
        // Charging from this screen starts the scanner with type 1, and waitForNext fails after
        // ten seconds if no ScanActivity starts.
        assertEquals(1, waitForNext(a, ScanActivity.class).getIntExtra("type", 0));
        a.findViewById(R.id.rl_Left).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void unknownShopIsToldSo() {
        open("999");
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "站点不存在".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /**
     * Reads one view's text by id, and throws if the view is absent or is not a TextView.
     */
    static String texts(SiteDetialActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
