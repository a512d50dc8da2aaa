package com.elvazo.ltadsdk.api.ad

/** The mediation's reports of what it did with an ad (load, receive, click, show). */
interface SYAdCallable {
    fun onMediaLoadAd(extras: Map<String, Any>?)
    fun onMediaReceiveAd(extras: Map<String, Any>?)
    fun onMediaReceiveAdClick(extras: Map<String, Any>?)
    fun onMediaReceiveAdShow(extras: Map<String, Any>?)
}
