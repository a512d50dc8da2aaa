/*
 * Collects analytics events and sends them to the SY server in batches. An event waits in memory
 * until the database is open and a device id exists, is then stored in SQLite, and a loop sends
 * the stored events every LOOP_MS while the app is in the foreground (it stops 180 s after the
 * app goes to the background). A sent batch is deleted; a failed one has its retry count raised.
 */
package com.elvazo.ltadsdk.adcore

import android.text.TextUtils
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

class EventReporter private constructor() {
    var timerId = 0
    var loopId = 0
    var stopped = false
    val dbDataSize = AtomicLong(-1)
    val dbInitialized = AtomicBoolean(false)
    val storageInitializing = AtomicBoolean(false)
    internal var storage: EventDatabase.EventDbHelper? = null
    val pendingEvents = CopyOnWriteArrayList<EventParams>()
    val noDeviceIdEvents = CopyOnWriteArrayList<EventParams>()
    val flushCounter = AtomicInteger(0)
    val pendingCount = AtomicLong(0)
    private val database = EventDatabase()
    private val sending = AtomicBoolean(false)
    private var startedWith: Any? = null

    internal fun databaseOf(): EventDatabase = database

    /** Opens the database, starts the send loop and follows the app's foreground state. */
    fun start() {
        val context = SdkContext.appContext()
        if (context == null || context === startedWith) return
        startedWith = context
        dbInitialized.set(false)
        storageInitializing.set(false)
        storage?.close()
        storage = null
        if (loopId != 0) TaskExecutor.cancel(loopId)
        DeviceIdHelper.pendingCallback = PendingFlushLambda(this)
        SdkContext.addAppLifecycle(AppLifecycleListener(this))
        TaskExecutor.submit(InitDatabaseTask(EventReporterOwner(this)))
        startLoop()
    }

    fun openDatabase() {
        val helper = storage ?: return
        database.writableDb = helper.writableDatabase
        database.queryDb = helper.readableDatabase
        database.initialized = true
    }

    /** Stores one event, or keeps it in memory until the database and the device id are ready. */
    fun report(name: String, params: EventParams) {
        params.eventId = name
        if (!dbInitialized.get()) {
            pendingEvents.add(params)
            return
        }
        if (TextUtils.isEmpty(DeviceIdHelper.getDeviceId())) {
            noDeviceIdEvents.add(params)
            DeviceIdHelper.generateDeviceId()
            return
        }
        TaskExecutor.submit {
            val info = EventInfo(
                eventId = name,
                eventInfo = JSONObject(params.toMap()).toString(),
                timestamp = params.timestamp,
                version = "1"
            )
            if (database.insert(info) >= 0) pendingCount.incrementAndGet()
        }
    }

    /** A lifecycle or bookkeeping event; stored and sent like any event only when store is set. */
    fun track(name: String, store: Boolean) {
        if (store) report(name, EventParams()) else SdkLogger.debug("event $name")
    }

    fun startLoop() {
        stopped = false
        loopId = TaskExecutor.schedule(Runnable {
            loopId = 0
            sendEvents()
            if (!stopped) startLoop()
        }, LOOP_MS)
    }

    /** Sends up to BATCH stored events in one POST; the answer settles the batch. */
    fun sendEvents() {
        val base = SdkHolder.serverUrl ?: return
        if (!dbInitialized.get() || !sending.compareAndSet(false, true)) return
        TaskExecutor.submit {
            val events = database.queryEvents(BATCH)
            if (events.isEmpty()) {
                sending.set(false)
                return@submit
            }
            val body = JSONArray().apply { events.forEach { put(it.toJson()) } }.toString()
            val appId = FeatureFlags.initConfig?.getAppId() ?: ""
            CrashUploadClient("$base/sy/event?appid=$appId")
                .body(body)
                .addHeader("Content-Type", "application/json")
                .post(true)
                .request(object : CrashUploadClient.CrashUploadListener {
                    override fun onProgress(progress: Int, total: Long) {}
                    override fun onResponse(response: CrashUploadResponse) {
                        UpdateEventsLambda(UpdateEventsCapture(this@EventReporter, events) { sending.set(false) },
                            response.isSuccessful()).invoke()
                    }
                })
        }
    }

    companion object {
        const val LOOP_MS = 10_000L
        const val BATCH = 50

        @JvmStatic
        val instance: EventReporter by lazy { EventReporter() }
    }
}
