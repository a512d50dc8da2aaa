package com.elvazo.ltadsdk.adcore

import android.content.Context

/** The user agent sent with tracking calls: the system's HTTP agent. */
class UserAgents private constructor() {
    fun userAgent(context: Context?): String = System.getProperty("http.agent") ?: ""

    companion object {
        val instance = UserAgents()
    }
}
