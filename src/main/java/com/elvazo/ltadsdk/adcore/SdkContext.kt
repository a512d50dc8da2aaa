/*
 * The SDK's hold on the host app: its Application, whether an activity of it is started (the app is
 * in the foreground), the session id of this process and the listeners told of foreground and
 * background changes.
 */
package com.elvazo.ltadsdk.adcore

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import com.elvazo.ltadsdk.api.internal.IAppLifecycle
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

object SdkContext : Application.ActivityLifecycleCallbacks {
    private var application: Application? = null
    /**
     * Activities started but not yet stopped since registration; one already started before init
     * counts only once it starts again.
     */
    private var startedActivities = 0
    private var backgroundSince = 0L
    /**
     * Made once when the object is first used, so it stays the same for the whole process.
     */
    private val session = UUID.randomUUID().toString()
    val lifecycles = CopyOnWriteArrayList<IAppLifecycle>()

    /**
     * Init with the same Application again does nothing, so callbacks are never registered twice;
     * a new Application unregisters the old one and resets the count.
     */
    fun init(app: Application) {
        if (application !== app) {
            application?.unregisterActivityLifecycleCallbacks(this)
            application = app
            startedActivities = 0
            app.registerActivityLifecycleCallbacks(this)
        }
    }

    fun appContext(): Context? = application

    fun isForeground(): Boolean = startedActivities > 0

    fun sessionId(): String = session

    fun addAppLifecycle(lifecycle: IAppLifecycle) {
        // The contains check keeps a listener from being added twice; the copy-on-write list lets
        // the loops below run while listeners are added.
        if (!lifecycles.contains(lifecycle)) lifecycles.add(lifecycle)
    }

    /**
     * Only the step from 0 to 1 announces the foreground; a throwing listener is logged and the
     * rest are still told.
     */
    override fun onActivityStarted(activity: Activity) {
        startedActivities++
        if (startedActivities == 1) {
            for (l in lifecycles) runCatching { l.onAppForeground(1) }.onFailure(SdkLogger::logException)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // The clamp keeps the count from going negative when a stop arrives for an activity
        // started before init.
        if (startedActivities > 0) startedActivities--
        if (startedActivities == 0) {
            backgroundSince = SystemClock.elapsedRealtime()
            for (l in lifecycles) runCatching { l.onAppBackground(0, backgroundSince) }.onFailure(SdkLogger::logException)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
