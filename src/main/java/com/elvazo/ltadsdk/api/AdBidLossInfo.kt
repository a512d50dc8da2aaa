package com.elvazo.ltadsdk.api

/** What the mediation tells a losing ad: the loss type, the winning price and the winning network. */
class AdBidLossInfo(val type: Int, val price: String, val adnName: String)
