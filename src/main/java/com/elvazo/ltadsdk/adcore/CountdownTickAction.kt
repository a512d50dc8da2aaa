/*
 * Handles each countdown tick for a reward view and updates its countdown text. When
 * immediatelyReward is set and the elapsed time reaches the reward delay, it marks the reward as
 * earned. Otherwise it shows the remaining seconds minus skipSeconds.
 */
package com.elvazo.ltadsdk.adcore

import com.elvazo.ltadsdk.R

internal class CountdownTickAction(
    private val rewardView: RewardView,
    private val skipSeconds: Long,
    private val immediatelyReward: Boolean,
    private val duration: Long
) : (Long) -> Unit {

    override fun invoke(millisUntilFinished: Long) {
        if (immediatelyReward) {
            // Elapsed time is duration minus remaining; e.g. duration 30000 with 14500 left is
            // 15500 ms, which meets a 15-second delay. Every later tick repeats the arrived text
            // and onRewardArrived.
            if ((duration - millisUntilFinished) >= (rewardView.rewardDelaySeconds * 1000)) {
                // 已播放时长满足奖励条件, 显示奖励已到达
                rewardView.countdownText.text = rewardView.resources.getString(R.string.ltad_reward_arrived)
                rewardView.rewarded = true
                rewardView.onRewardArrived()
            } else {
                // 剩余秒数 +1 使显示向上取整
                rewardView.countdownText.text = rewardView.resources.getString(
                    R.string.ltad_reward_will_arrived,
                    (millisUntilFinished / 1000 + 1) - skipSeconds
                )
            }
        } else {
            // 剩余秒数 +1 使显示向上取整
            rewardView.countdownText.text = rewardView.resources.getString(
                R.string.ltad_reward_will_arrived, (millisUntilFinished / 1000 + 1) - skipSeconds
            )
        }
    }
}
