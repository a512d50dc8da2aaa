/*
 * Opening an ad's deep link or target app for a plugin, and the callbacks around it.
 */
package com.elvazo.ltadsdk.adcore

import android.content.Context
import org.json.JSONObject

interface DpListener {
    fun openDpOnly(
        context: Context?,
        isDirectUrl: Boolean,
        info: JSONObject?,
        extras: Map<String, @JvmSuppressWildcards Any?>?,
        callback: ((Boolean, Int) -> Unit)?
    ): Boolean
}

/** A result with a code, told by an activity back to whoever registered it in AdRegistry. */
interface ActionCallback {
    fun onResult(success: Boolean?, code: Int)
}

class DpResultListener(private val callback: ((Boolean, Int) -> Unit)?) : ActionCallback {
    override fun onResult(success: Boolean?, code: Int) {
        callback?.invoke(success == true, code)
    }
}

/** The deep-link opener the SDK set up at init. */
object ActivityCallbacks {
    var listener: DpListener? = null
}
