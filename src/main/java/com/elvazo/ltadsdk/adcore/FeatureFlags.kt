/*
 * The host's choices as the SDK reads them: the init config and the user's switches for
 * personal recommendation and shake interaction (cached from preferences).
 */
package com.elvazo.ltadsdk.adcore

import com.elvazo.ltadsdk.api.SYAdInitConfig

object FeatureFlags {
    var initConfig: SYAdInitConfig? = null
    var enablePersonalRecommend: Boolean? = null
    var enableShake: Boolean? = null

    /** Whether the SDK may read the device state itself (the host's controller decides). */
    val enabled: Boolean get() = initConfig?.controller?.isCanUseLocation ?: true
}
