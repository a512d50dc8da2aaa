/*
 * Reward-video loader that adds nothing to BaseRewardLoader beyond taking AdLoadParamsExt.
 */
package com.elvazo.ltadsdk.adcore

import com.elvazo.ltadsdk.api.internal.AdLoadParamsExt

class RewardVideoAdLoader(loadParams: AdLoadParamsExt) : AdLoadParamsHolder(loadParams)
