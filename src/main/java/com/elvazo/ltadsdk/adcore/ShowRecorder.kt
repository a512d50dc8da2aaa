/*
 * Each record call adds one to a stored counter keyed by slot and local date, so the count starts
 * over each day.
 */
package com.elvazo.ltadsdk.adcore

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Counts the shows of each slot per day in preferences. */
class ShowRecorder private constructor() {
    fun record(context: Context?, slotId: String) {
        val day = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
        // The key takes the form show_count_<slotId>_<yyyyMMdd>.
        val key = "show_count_${slotId}_$day"
        val count = SpUtils.get(context, key, 0) ?: 0
        SpUtils.put(context, key, count + 1)
    }

    companion object {
        val instance = ShowRecorder()
    }
}
