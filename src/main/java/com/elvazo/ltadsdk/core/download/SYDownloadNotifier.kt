/*
 * A process-wide registry from download id to listeners, read by SYDownloadProcessor when it
 * passes on status changes, progress and failures.
 */
package com.elvazo.ltadsdk.core.download

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** The listeners of each download, by download id. */
class SYDownloadNotifier private constructor() {
    private val listeners = ConcurrentHashMap<String, CopyOnWriteArrayList<SYDownloadListenerInner>>()

    fun register(key: String, listener: SYDownloadListenerInner) {
        // getOrPut creates the list on first use, and addIfAbsent keeps each listener registered
        // at most once per id.
        listeners.getOrPut(key) { CopyOnWriteArrayList() }.addIfAbsent(listener)
    }

    fun unRegister(key: String, listener: SYDownloadListenerInner) {
        listeners[key]?.remove(listener)
    }

    /**
     * Hands back the stored copy-on-write list itself, so callers can iterate it while others
     * register or unregister.
     */
    fun listenersOf(key: String): List<SYDownloadListenerInner> = listeners[key] ?: emptyList()

    companion object {
        private val instance = SYDownloadNotifier()

        @JvmStatic
        fun getInstance(): SYDownloadNotifier = instance
    }
}
