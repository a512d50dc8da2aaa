/*
 * Called with a device id, it resends every event held in owner.pending through owner.report and
 * then empties the list. A throw while sending is logged and skips the clear, so the list keeps
 * all of its events.
 */
package com.elvazo.ltadsdk.adcore

class PendingFlushLambda(private val owner: EventReporter) : (String) -> Unit {
    override fun invoke(deviceId: String) {
        try {
            SdkLogger.log("deviceId generate success, try send pending list, size=${owner.pending.size}")
            if (owner.pending.isNotEmpty()) {
                for (event in owner.pending) {
                    owner.report(event.api, event)
                }
                owner.pending.clear()
            }
        } catch (e: Throwable) {
            SdkLogger.logException(e)
        }
    }
}
