// Stand-in for the AdGain network SDK (gt.api): tracks the activity on top.
package com.elvazo.ltsdk.gt.api.base.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public class AdLifecycleManager {
    private static WeakReference<Activity> top = new WeakReference<>(null);
    private static WeakReference<Application> registered = new WeakReference<>(null);

    public static synchronized void register(Application application) {
        if (registered.get() == application) return;
        registered = new WeakReference<>(application);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) { top = new WeakReference<>(a); }
            public void onActivityStarted(Activity a) { }
            public void onActivityResumed(Activity a) { top = new WeakReference<>(a); }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            public void onActivityDestroyed(Activity a) {
                if (top.get() == a) top = new WeakReference<>(null);
            }
        });
    }

    public static Activity getTopActivity() {
        return top.get();
    }
}
