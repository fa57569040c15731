// Stand-in for the AMap SDK's CameraUpdate: where the camera goes (a target and zoom, or bounds to fit).
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    final LatLng target;
    final Float zoom;
    final LatLngBounds bounds;
    final int left, right, top, bottom;

    CameraUpdate(LatLng target, Float zoom) {
        this(target, zoom, null, 0, 0, 0, 0);
    }

    CameraUpdate(LatLngBounds bounds, int left, int right, int top, int bottom) {
        this(bounds.southwest == null ? null : new LatLng(
                (bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                (bounds.southwest.longitude + bounds.northeast.longitude) / 2),
                null, bounds, left, right, top, bottom);
    }

    private CameraUpdate(LatLng target, Float zoom, LatLngBounds bounds, int left, int right, int top, int bottom) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }
}
