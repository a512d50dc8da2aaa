package com.elvazo.ltadsdk.adcore

import java.util.concurrent.ConcurrentHashMap

/** Interaction listeners kept by request id. */
object ListenerRegistry {
    val listenerMap = ConcurrentHashMap<String, Any>()
}
