/*
 * The SDK's threads: a worker pool for network and disk work, the main-thread handler, and
 * delayed tasks with int ids that can be cancelled.
 */
package com.elvazo.ltadsdk.adcore

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

object TaskExecutor {
    val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    private val worker by lazy { Executors.newCachedThreadPool(NamedThreadFactory()) }
    private val ids = AtomicInteger(1)

    /** Delayed tasks still waiting, by id (the event loop is one of them). */
    val loops = ConcurrentHashMap<Int, Runnable>()

    fun execute(task: Runnable) {
        worker.execute(task)
    }

    fun submit(task: () -> Unit) {
        worker.execute(task)
    }

    fun runOnMain(task: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) task() else mainHandler.post(task)
    }

    fun schedule(task: Runnable, delayMs: Long): Int {
        val id = ids.getAndIncrement()
        val wrapper = Runnable {
            loops.remove(id)
            task.run()
        }
        loops[id] = wrapper
        // Sent as a message whose what is the id, so removeMessages(id) also cancels it.
        mainHandler.sendMessageDelayed(Message.obtain(mainHandler, wrapper).apply { what = id }, delayMs)
        return id
    }

    fun cancel(id: Int) {
        loops.remove(id)
        mainHandler.removeMessages(id)
    }
}
