package com.elvazo.ltadsdk.adcore

/** Hears the device's OAID, or null when there is none. */
interface OaidListener {
    fun onOaidResult(oaid: String?)
}
