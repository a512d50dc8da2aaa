/*
 * Turns a reward-video load response into a RewardAd and reports the outcome to the inner
 * listener. An empty list fails with ERROR_REQUEST_AD_EMPTY. Otherwise only the first item is
 * wrapped and bound to the loader's ad config before success is reported. Any throw is logged and
 * reported as ERROR_REQUEST_UNKNOWN, and loader errors pass straight through.
 */
package com.elvazo.ltadsdk.adcore

import com.elvazo.ltadsdk.api.ad.AdError
import com.elvazo.ltadsdk.api.internal.listener.SYInnerRewardVideoAdLoaderListener

class RewardLoadCallback(
    val loader: RewardVideoAdLoader,
    val listener: SYInnerRewardVideoAdLoaderListener
) : AdLoadCallback {

    override fun onResponse(response: List<AdItem>) {
        try {
            if (response.isEmpty()) {
                listener.onRewardLoadFail(
                    AdError(AdError.ERROR_REQUEST_AD_EMPTY)
                )
                return
            }
            val ad = response[0]
            val rewardAd = RewardVideoAd(ad)
            rewardAd.addConfigToExt(loader.loadParams.adConfig)
            // A video URL only produces a log line; nothing is preloaded here.
            if (ad.videoUrl != null) {
                SdkLogger.log("预加载激励视频")
            }
            listener.onRewardLoadSuccess(rewardAd)
        } catch (th: Throwable) {
            SdkLogger.logException(th)
            listener.onRewardLoadFail(
                AdError(AdError.ERROR_REQUEST_UNKNOWN)
            )
        }
    }

    override fun onError(error: AdError) {
        listener.onRewardLoadFail(error)
    }
}
