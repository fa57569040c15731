// Stand-in for the AMap SDK's AMap: the map kept as plain state (markers, polylines, camera target
// and zoom, listeners). Camera moves take effect at once and report onCameraChangeFinish.
package com.amap.api.maps;

import android.location.Location;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    LatLng target = new LatLng(39.90923, 116.397428);
    float zoom = 10;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMapClickListener onMapClickListener;
    private OnCameraChangeListener onCameraChangeListener;
    private LocationSource locationSource;
    private Location myLocation;

    AMap(MapView view) {
        this.view = view;
    }

    int width() {
        return view.getWidth();
    }

    int height() {
        return view.getHeight();
    }

    /**
     * Does nothing here, whereas the real AMap sets how the blue dot follows the user.
     */
    public void setMyLocationType(int type) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    /** Enabling the location layer activates the location source, which then feeds the blue dot. */
    public void setMyLocationEnabled(boolean enabled) {
        // With no source set, nothing happens here, while the real AMap then locates by itself.
        if (locationSource == null) {
            return;
        }
        if (enabled) {
            locationSource.activate(new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    myLocation = location;
                }
            });
        } else {
            locationSource.deactivate();
        }
    }

    public Location getMyLocation() {
        return myLocation;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public OnMarkerClickListener getOnMarkerClickListener() {
        return onMarkerClickListener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public OnMapClickListener getOnMapClickListener() {
        return onMapClickListener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(target, zoom);
    }

    public void moveCamera(CameraUpdate update) {
        apply(update);
    }

    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        apply(update);
        if (callback != null) {
            // onFinish follows at once, and onCancel is never called, since nothing animates.
            callback.onFinish();
        }
    }

    private void apply(CameraUpdate update) {
        // An update with no target changes nothing here, not even its zoom, unlike the real AMap.
        if (update.target == null) {
            return;
        }
        LatLng newTarget = update.target;
        if (update.zoom != null) {
            zoom = update.zoom;
        } else if (update.bounds != null) {
            // Fit the bounds into the view less the padding, centred in the padded rectangle.
            int w = width() - update.left - update.right;
            int h = height() - update.top - update.bottom;
            double lngSpan = update.bounds.northeast.longitude - update.bounds.southwest.longitude;
            double latSpan = update.bounds.northeast.latitude - update.bounds.southwest.latitude;
            double dpp = Math.max(lngSpan / w, latSpan / h);
            if (w > 0 && h > 0 && dpp > 0) {
                zoom = (float) Math.max(3, Math.min(19, Math.log(360.0 / (256.0 * dpp)) / Math.log(2)));
            }
            dpp = Projection.degreesPerPixel(zoom);
            newTarget = new LatLng(newTarget.latitude + (update.top - update.bottom) / 2.0 * dpp,
                    newTarget.longitude - (update.left - update.right) / 2.0 * dpp);
        }
        target = newTarget;
        if (onCameraChangeListener != null) {
            CameraPosition position = getCameraPosition();
            onCameraChangeListener.onCameraChange(position);
            onCameraChangeListener.onCameraChangeFinish(position);
        }
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers, projection);
        markers.add(marker);
        return marker;
    }

    /** The markers now on the map (removed ones are gone). */
    public List<Marker> getMapScreenMarkers() {
        // This returns every marker added and not removed, whether or not it is in view, whereas
        // the real call returns only those on screen.
        return new ArrayList<>(markers);
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, polylines);
        polylines.add(polyline);
        return polyline;
    }

    public Projection getProjection() {
        return projection;
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }
}
