package com.elvazo.ltadsdk.api.mediation

import com.elvazo.ltadsdk.api.SYAdLoadParams
import com.elvazo.ltadsdk.api.internal.AdCodeConfig
import java.util.UUID

/** One network's loader for one ad code in the client-bidding mediation; each loader is one request. */
abstract class AdnBaseAdLoader(val adCodeConfig: AdCodeConfig) {
    val requestId: String = UUID.randomUUID().toString()

    abstract fun loadAd(loadParams: SYAdLoadParams, callback: AdnAdLoaderCallback)
}
