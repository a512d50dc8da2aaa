/*
 * Records the event store's size in the reporter, then dispatches the reporter's pending events
 * and clears them.
 */
package com.elvazo.ltadsdk.adcore

class DbInitCallback(private val reporter: EventReporter) : () -> Unit {

    override fun invoke() {
        val realDataSize = reporter.databaseOf().count()
        // compareAndSet replaces the size only while it is still -1, so a size already stored is
        // kept.
        reporter.dbDataSize.compareAndSet(-1, realDataSize)
        if (SdkLogger.enabled) {
            SdkLogger.log("init db success, datasize = $realDataSize，try send pending list size=${reporter.pendingEvents.size},no deviceid list size=${reporter.noDeviceIdEvents.size}")
        }
        if (reporter.pendingEvents.isNotEmpty()) {
            for (event in reporter.pendingEvents) {
                reporter.report(event.eventId, event)
            }
            reporter.pendingEvents.clear()
        }
    }

}
