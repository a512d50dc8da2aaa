package com.elvazo.ltadsdk.api.internal

/** A plugin's callback for a host-service call: the result, a code and an optional payload. */
interface AdCallback<T> {
    fun onCall(result: T, code: Int)
    fun onCall(result: T, code: Int, data: Any?)
}
