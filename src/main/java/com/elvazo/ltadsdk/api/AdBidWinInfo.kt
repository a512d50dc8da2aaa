package com.elvazo.ltadsdk.api

/** What the mediation tells a winning ad: the second price. */
class AdBidWinInfo(private val secondPrice: String = "") {
    fun getSecondPrice(): String = secondPrice
}
