package com.elvazo.ltadsdk.adcore

/** One ad slot of the host, loaded by client bidding. */
class AdSlot(val slotId: String)
