/*
 * Tick callback that writes the ltad_reward_will_arrived string into the reward view's countdown
 * text, formatted with ms / 1000 - startTime. For example, ms = 8000 and startTime = 3 show 5.
 */
package com.elvazo.ltadsdk.adcore

import com.elvazo.ltadsdk.R

class RewardCountdownUpdater(
    val view: RewardView,
    val startTime: Long, finished: Boolean, countdownMs: Long
) : (Long) -> Unit {
    override fun invoke(ms: Long) {
        val textView = view.countdownText
        val resources = view.resources
        val seconds = (ms / 1000 - startTime)
        textView.text = resources.getString(R.string.ltad_reward_will_arrived, seconds)

    }
}
