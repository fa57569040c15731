// Stand-in for the AMap SDK's Marker: a point on the stand-in map with an attached object. A marker
// placed by pixels stays at that screen point, so its position follows the camera.
package com.amap.api.maps.model;

import android.graphics.Point;
import android.view.animation.Interpolator;

import com.amap.api.maps.Projection;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;

import java.util.List;

public final class Marker {
    private final List<Marker> owner;
    private final Projection projection;
    private LatLng position;
    private Point pixels;
    private Object object;
    private float anchorU, anchorV;
    private boolean clickable = true;
    private Animation animation;

    /** Made by the map, which lists it in owner. */
    public Marker(MarkerOptions options, List<Marker> owner, Projection projection) {
        this.owner = owner;
        this.projection = projection;
        position = options.position;
        anchorU = options.anchorU;
        anchorV = options.anchorV;
    }

    public LatLng getPosition() {
        return pixels != null ? projection.fromScreenLocation(pixels) : position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        pixels = null;
    }

    public void setPositionByPixels(int x, int y) {
        pixels = new Point(x, y);
    }

    public void remove() {
        owner.remove(this);
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public void setAnchor(float u, float v) {
        anchorU = u;
        anchorV = v;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /**
     * Runs the animation at once: the marker ends where the interpolator puts it at the end
     * (a bounce that comes back ends where it started, and leaves the marker in place).
     */
    public void startAnimation() {
        if (animation == null) {
            return;
        }
        Animation.AnimationListener listener = animation.getAnimationListener();
        if (listener != null) {
            listener.onAnimationStart();
        }
        if (animation instanceof TranslateAnimation) {
            Interpolator interpolator = animation.getInterpolator();
            float fraction = interpolator == null ? 1f : interpolator.getInterpolation(1f);
            if (fraction != 0f) {
                LatLng from = getPosition();
                LatLng to = ((TranslateAnimation) animation).getTarget();
                setPosition(new LatLng(from.latitude + fraction * (to.latitude - from.latitude),
                        from.longitude + fraction * (to.longitude - from.longitude)));
            }
        }
        if (listener != null) {
            listener.onAnimationEnd();
        }
    }
}
