/*
 * Delivers an OAID result at most once: it cancels the pending timer task, calls the callback only
 * if the shared BooleanRef is still false, then sets it.
 */
package com.elvazo.ltadsdk.adcore

import kotlin.jvm.internal.Ref

class OaidCallback(
    private val timerId: Int,
    private val hasCallback: Ref.BooleanRef,
    private val callback: ((String?) -> Unit)?
) : OaidListener {
    override fun onOaidResult(oaid: String?) {
        TaskExecutor.cancel(timerId)
        if (SdkLogger.enabled) SdkLogger.debug("getOAID callback hasCb=${hasCallback.element}")
        if (!hasCallback.element) {
            callback?.invoke(oaid)
        }
        hasCallback.element = true
    }
}
