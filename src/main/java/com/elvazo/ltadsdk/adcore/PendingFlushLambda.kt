/*
 * Called with a device id, it resends every event held in owner.noDeviceIdEvents through owner.report and
 * then empties the list. A throw while sending is logged and skips the clear, so the list keeps
 * all of its events.
 */
package com.elvazo.ltadsdk.adcore

class PendingFlushLambda(private val owner: EventReporter) : (String) -> Unit {
    override fun invoke(deviceId: String) {
        try {
            SdkLogger.log("deviceId generate success, try send pending list, size=${owner.noDeviceIdEvents.size}")
            if (owner.noDeviceIdEvents.isNotEmpty()) {
                for (event in owner.noDeviceIdEvents) {
                    owner.report(event.eventId, event)
                }
                owner.noDeviceIdEvents.clear()
            }
        } catch (e: Throwable) {
            SdkLogger.logException(e)
        }
    }
}
