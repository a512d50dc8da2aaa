package com.elvazo.ltadsdk.api.listener

import com.elvazo.ltadsdk.api.internal.listener.SYInnerFeedExpressAdLoaderListener

/** The host's listener for a FeedExpress load. */
interface SYFeedExpressAdLoaderListener : SYInnerFeedExpressAdLoaderListener
