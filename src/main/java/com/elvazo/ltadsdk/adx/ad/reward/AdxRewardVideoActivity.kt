/*
 * Claims the reward ad stored under the intent's id, removing it under the registry lock, plays it
 * in a RewardView and clears that view on destroy.
 */
package com.elvazo.ltadsdk.adx.ad.reward

import android.app.Activity
import android.os.Bundle
import com.elvazo.ltadsdk.adcore.AdRegistry
import com.elvazo.ltadsdk.adcore.RewardVideoAd
import com.elvazo.ltadsdk.adcore.RewardView

/** The reward video's screen: shows the ad registered under get_data_key. */
class AdxRewardVideoActivity : Activity() {
    /**
     * Stays null when onCreate ends early, so onDestroy then has nothing to clear.
     */
    private var rewardView: RewardView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val id = intent.getIntExtra("get_data_key", 0)
        val ad = synchronized(AdRegistry) {
            AdRegistry.biddingAds[id].also { AdRegistry.biddingAds.remove(id) }
        } as? RewardVideoAd
        // An empty slot or an ad of the wrong type closes at once.
        if (ad == null) {
            finish()
            return
        }
        val view = RewardView(this, ad)
        rewardView = view
        setContentView(view)
        view.start()
    }

    override fun onDestroy() {
        rewardView?.onCleared()
        super.onDestroy()
    }
}
