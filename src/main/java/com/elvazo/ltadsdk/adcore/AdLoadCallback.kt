package com.elvazo.ltadsdk.adcore

import com.elvazo.ltadsdk.api.ad.AdError

/** Where a load's result goes: the ads of the reply, or the error. */
interface AdLoadCallback {
    fun onResponse(response: List<AdItem>)
    fun onError(error: AdError)
}
