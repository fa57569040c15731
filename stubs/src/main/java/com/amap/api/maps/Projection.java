// Stand-in for the AMap SDK's Projection: a linear mapping between LatLng and screen pixels around the
// camera target, using the map view's size and the zoom (256 px cover 360 degrees at zoom 0).
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;

public class Projection {
    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    static double degreesPerPixel(float zoom) {
        return 360.0 / (256.0 * Math.pow(2, zoom));
    }

    public Point toScreenLocation(LatLng latLng) {
        LatLng center = map.target;
        double dpp = degreesPerPixel(map.zoom);
        int x = (int) Math.round(map.width() / 2.0 + (latLng.longitude - center.longitude) / dpp);
        int y = (int) Math.round(map.height() / 2.0 - (latLng.latitude - center.latitude) / dpp);
        return new Point(x, y);
    }

    public LatLng fromScreenLocation(Point point) {
        LatLng center = map.target;
        double dpp = degreesPerPixel(map.zoom);
        return new LatLng(center.latitude - (point.y - map.height() / 2.0) * dpp,
                center.longitude + (point.x - map.width() / 2.0) * dpp);
    }
}
