// Stand-in for the AMap SDK's AMapLocationClient: a device that reports Android's newest last known
// location once per startLocation, on the main thread, or error 12 when there is none.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    static final int ERROR_NO_LOCATION = 12;

    private final Context context;
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    /** Ends the client: a location not yet delivered is dropped. */
    public void onDestroy() {
        listener = null;
    }

    public void startLocation() {
        final AMapLocation location = locate();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }

    private AMapLocation locate() {
        Location newest = null;
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            for (String provider : manager.getAllProviders()) {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (newest == null || l.getTime() > newest.getTime())) {
                    newest = l;
                }
            }
        } catch (SecurityException e) {
            newest = null;
        }
        if (newest != null) {
            return new AMapLocation(newest);
        }
        AMapLocation none = new AMapLocation("lbs");
        none.setErrorCode(ERROR_NO_LOCATION);
        none.setErrorInfo("定位失败：没有可用的位置");
        return none;
    }
}
