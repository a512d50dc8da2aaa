/*
 * Initializes the event reporter's storage and database, records the stored event count once and
 * marks the database ready. It then replays events that were queued before initialization and
 * triggers a send. Any failure is logged, and whatever steps remain are skipped.
 */
package com.elvazo.ltadsdk.adcore

internal class InitDatabaseTask(private val owner: EventReporterOwner) : () -> Unit {
    override fun invoke() {
        kotlin.runCatching {
            val reporter = owner.reporter
            kotlin.runCatching {
                // Storage is created only while storageInitializing is false and an app context
                // exists. The flag is set before construction, so later runs skip creating it even
                // if construction threw.
                if (!reporter.storageInitializing.get()) {
                    val app = SdkContext.appContext()
                    if  (app != null) {
                        reporter.storageInitializing.compareAndSet(false, true)
                        reporter.storage =  reporter.databaseOf().EventDbHelper(app)
                    }
                }
            }.onFailure {
                SdkLogger.logException(it)
            }
            reporter.openDatabase()
            val eventCount = reporter.databaseOf().count()
            SdkLogger.debug("init db datasize = $eventCount")
            // The compareAndSet from -1 stores the count only on the first successful run; later
            // runs leave it unchanged.
            reporter.dbDataSize.compareAndSet(-1, eventCount)
            reporter.dbInitialized.compareAndSet(false, true)
            SdkLogger.debug("init db success, try send pending list, size=${reporter.pendingEvents.size}")
            // Queued events are resent through report after dbInitialized is set and then cleared.
            // An exception in the middle of the loop leaves the list uncleared and skips
            // sendEvents.
            if (reporter.pendingEvents.isNotEmpty()) {
                reporter.pendingEvents.forEach {
                    reporter.report(it.eventId, it)
                }
                reporter.pendingEvents.clear()
            }
            reporter.sendEvents()
        }.onFailure {
            SdkLogger.logException(it)
        }
    }
}
