package com.elvazo.ltadsdk.adcore

import java.util.concurrent.ConcurrentHashMap

/**
 * Reuse detection: a creative (ad code + ad id) handed out once is not handed out again within
 * the window; matches tells whether the key was seen within it, and starts the window otherwise.
 */
class ReuseFilter private constructor() {
    private val seenUntil = ConcurrentHashMap<String, Long>()

    @Synchronized
    fun matches(key: String): Boolean {
        val now = System.currentTimeMillis()
        val until = seenUntil[key]
        if (until != null && until > now) return true
        seenUntil[key] = now + WINDOW_MS
        return false
    }

    companion object {
        const val WINDOW_MS = 30 * 60 * 1000L
        val instance = ReuseFilter()
    }
}
