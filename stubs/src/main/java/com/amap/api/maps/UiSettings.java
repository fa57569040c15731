// Stand-in for the AMap SDK's UiSettings: the stand-in map draws no controls, so these settings only take the values.
package com.amap.api.maps;

public class UiSettings {
    UiSettings() {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setTiltGesturesEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
