/*
 * Stops and then releases every widget held in WidgetRegistry.widgets, in map iteration order.
 */
package com.elvazo.ltadsdk.adcore

object FlushAllTasks : () -> Unit {
    override fun invoke() {
        for ((_, value) in (WidgetRegistry.plugins)) {
            value.stop()
            value.release()
        }
    }
}
