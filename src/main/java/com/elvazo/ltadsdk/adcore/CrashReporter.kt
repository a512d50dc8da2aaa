package com.elvazo.ltadsdk.adcore

/** Reports a failed server call (which call, what kind, the detail) as an sdk_api_call_fail event. */
object CrashReporter {
    fun report(source: String, type: Int, detail: Any?) {
        runCatching {
            EventReporter.instance.report("sdk_api_call_fail", EventParams().apply {
                api = source
                message = detail?.toString()
                putExtra("reporttype", type)
            })
        }.onFailure(SdkLogger::logException)
    }
}
