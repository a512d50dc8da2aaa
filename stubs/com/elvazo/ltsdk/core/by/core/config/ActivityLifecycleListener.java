/* Stand-in for the BeiYe network SDK's ActivityLifecycleListener: empty callbacks holding a reference to its ad. */
package com.elvazo.ltsdk.core.by.core.config;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.elvazo.ltsdk.core.by.core.model.AdModel;

public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    /** The ad these callbacks serve; its owner clears it on destroy. */
    public Object target;
    public Activity activity;
    public AdModel adModel;

    public void attach(Activity activity, AdModel adModel) {
        this.activity = activity;
        this.adModel = adModel;
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
    @Override public void onActivityStarted(Activity activity) { }
    @Override public void onActivityResumed(Activity activity) { }
    @Override public void onActivityPaused(Activity activity) { }
    @Override public void onActivityStopped(Activity activity) { }
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
    @Override public void onActivityDestroyed(Activity activity) { }
}
