package com.elvazo.ltadsdk.api.listener

import com.elvazo.ltadsdk.api.internal.listener.SYInnerRewardVideoAdLoaderListener

/** The host's listener for a RewardVideo load. */
interface SYRewardVideoAdLoaderListener : SYInnerRewardVideoAdLoaderListener
