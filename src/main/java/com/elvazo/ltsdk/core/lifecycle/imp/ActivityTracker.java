package com.elvazo.ltsdk.core.lifecycle.imp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Follows the host's activities, so that the adapters that need an Activity get the one in front.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    private WeakReference<Activity> current = new WeakReference<>(null);

    /** Registers the tracker with the application once; it is kept in LifecycleHolder.tracker. */
    public static synchronized void register(Application application) {
        if (LifecycleHolder.tracker == null) {
            LifecycleHolder.tracker = new ActivityTracker();
            application.registerActivityLifecycleCallbacks(LifecycleHolder.tracker);
        }
    }

    /** The activity in front, or null when none is tracked. */
    public static Activity getCurrentActivity() {
        ActivityTracker tracker = LifecycleHolder.tracker;
        return tracker == null ? null : tracker.current.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = new WeakReference<>(activity);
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

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (current.get() == activity) {
            current = new WeakReference<>(null);
        }
    }
}
