package com.elvazo.ltadsdk.adcore

import android.content.Context
import com.elvazo.ltadsdk.api.SYAdLoadParams

/** Loads one slot of one ad type and hands the winning ad to the callback. */
abstract class SlotLoaderBase {
    abstract fun load(context: Context?, params: SYAdLoadParams, adType: Int, callback: AdLoadCallback)
}
