package com.github.anzewei.parallaxbacklayout;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.github.anzewei.parallaxbacklayout.widget.ParallaxBackLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for ParallaxBackLayout's ParallaxHelper: keeps one ParallaxBackLayout per activity,
 * made when an activity marked @ParallaxBack is created (or on first request) and dropped when it
 * is destroyed. The layout is not put into the view tree: it only keeps the swipe-back settings.
 */
public class ParallaxHelper implements Application.ActivityLifecycleCallbacks {

    private static final ParallaxHelper INSTANCE = new ParallaxHelper();

    private static final Map<Activity, ParallaxBackLayout> LAYOUTS = new HashMap<>();

    private ParallaxHelper() {
    }

    public static ParallaxHelper getInstance() {
        return INSTANCE;
    }

    /** The activity's layout; made now if there is none and create is true, else null. */
    public static ParallaxBackLayout getParallaxBackLayout(Activity activity, boolean create) {
        ParallaxBackLayout layout = LAYOUTS.get(activity);
        if (layout == null && create) {
            layout = new ParallaxBackLayout(activity);
            LAYOUTS.put(activity, layout);
        }
        return layout;
    }

    public void disableParallaxBack(Activity activity) {
        getParallaxBackLayout(activity, true).setEnableGesture(false);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity.getClass().isAnnotationPresent(ParallaxBack.class)) {
            getParallaxBackLayout(activity, true);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        LAYOUTS.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
