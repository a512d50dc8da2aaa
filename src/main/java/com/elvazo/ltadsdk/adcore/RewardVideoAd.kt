/*
 * Wraps a reward video ad bean for showing in AdxRewardVideoActivity. show registers this object
 * in AdRegistry under a fresh id and passes only that id in the Intent, and destroy drops the
 * interaction listener once the ad is no longer alive.
 */
package com.elvazo.ltadsdk.adcore

import android.app.Activity
import android.content.Intent

import com.elvazo.ltadsdk.adx.ad.reward.AdxRewardVideoActivity
import com.elvazo.ltadsdk.api.ad.SYRewardVideoAd

class RewardVideoAd(source: AdItem) : AbstractBiddingAd(source), SYRewardVideoAd {
    @JvmField
    var adInteractionListener: SYRewardVideoAd.AdInteractionListener? = null
    var rewarded: Boolean = false

    override fun destroy() {
        try {
            super.destroy()
            // The listener is kept while isAdAliveSafe still reports true after the base destroy.
            if (!isAdAliveSafe()) {
                adInteractionListener = null
            }
        } catch (t: Throwable) {
            SdkLogger.logException(t)
        }
    }

    override fun setAdInteractionListener(listener: SYRewardVideoAd.AdInteractionListener) {
        this.adInteractionListener = listener
    }

    override fun show(activity: Activity) {
        try {
            // 登记当前广告并生成 id，失败时为 0
            val idValue = synchronized(AdRegistry) {
                try {
                    // Ids count down from the shared generator: one holding 10 gives 9 to this
                    // show and 8 to the next; on failure nothing is stored and 0 is sent.
                    val id = AdRegistry.idCounter.decrementAndGet()
                    AdRegistry.biddingAds.put(id, this)
                    id
                } catch (e: Throwable) {
                    SdkLogger.logException(e)
                    0
                }
            }
            val intent = Intent(activity, AdxRewardVideoActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("get_data_key", idValue)
            AdEventTracker.reportLoadStart(
                this.source,
                adInteractionListener == null
            )
            ScreenUtils.startActivity(intent, activity)
        } catch (e: Throwable) {
            SdkLogger.logException(e)
        }
    }
}
