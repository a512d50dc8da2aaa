/*
 * Function object that reports an unknown-request failure to a load callback, in the form
 * TaskExecutor.runOnMain accepts.
 */
package com.elvazo.ltadsdk.adcore

import com.elvazo.ltadsdk.api.ad.AdError

internal class LoadFailAction(private val callback: AdLoadCallback) : () -> Unit {

    override fun invoke() {
        callback.onError(AdError(AdError.ERROR_REQUEST_UNKNOWN))
    }
}
