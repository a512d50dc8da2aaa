/*
 * Adapts the mediation loader interface to AdLoaderManager's reward video loading: it copies the
 * caller's load params, this loader's ad config and its inherited requestId into an
 * AdLoadParamsExt.
 */
package com.elvazo.ltadsdk.adcore

import com.elvazo.ltadsdk.api.SYAdLoadParams
import com.elvazo.ltadsdk.api.internal.AdCodeConfig
import com.elvazo.ltadsdk.api.internal.AdLoadParamsExt
import com.elvazo.ltadsdk.api.mediation.AdnAdLoaderCallback

class RewardAdxLoader(adConfig: AdCodeConfig) : AdxBaseLoader3(adConfig) {

    override fun loadAd(loadParams: SYAdLoadParams, callback: AdnAdLoaderCallback) {
        if (SdkLogger.enabled) {
            SdkLogger.debug("MediationAdx reward loadAd")
        }
        val params = AdLoadParamsExt()
        params.params = loadParams
        params.adConfig = adCodeConfig
        params.requestId = requestId

        // RewardLoadListener turns the manager's reward result back into the mediation callback.
        AdLoaderManager.getInstance().loadRewardVideoAd(params, RewardLoadListener(callback))
    }
}
