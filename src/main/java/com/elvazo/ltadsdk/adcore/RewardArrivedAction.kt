/*
 * Runs when the reward countdown ends and shows the ltad_reward_arrived text. Unless finished is
 * true, it marks the reward view as arrived before calling complete, so the flag is already set
 * when complete runs.
 */
package com.elvazo.ltadsdk.adcore

import com.elvazo.ltadsdk.R

class RewardArrivedAction(
    val view: RewardView,
    l: Long, val finished: Boolean, countdownMs: Long
) : () -> Unit {
    override fun invoke() {
        val textView = view.countdownText
        val resources = view.resources
        textView.text = resources.getString(R.string.ltad_reward_arrived)
        if (!finished) {
            view.rewarded = true
            view.onRewardArrived()
        }
    }
}
