package com.elvazo.ltadsdk.adcore

/** A view that knows whether its ad has been shown. */
interface AdShowable {
    fun isAdShown(): Boolean
}
