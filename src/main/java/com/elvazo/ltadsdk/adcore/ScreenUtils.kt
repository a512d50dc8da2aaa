/*
 * dp/px conversion with the density read at init, and starting an activity from a host activity.
 */
package com.elvazo.ltadsdk.adcore

import android.app.Activity
import android.content.Intent
import android.content.res.Resources

object ScreenUtils {
    private fun density(): Float =
        if (ScreenDensity.density > 0f) ScreenDensity.density else Resources.getSystem().displayMetrics.density

    fun toDp(px: Float): Float = px / density()

    fun dpToPx(dp: Int): Int = (dp * density() + 0.5f).toInt()

    fun dpToPx(dp: Float): Float = dp * density()

    fun startActivity(intent: Intent, activity: Activity) {
        activity.startActivity(intent)
    }
}
