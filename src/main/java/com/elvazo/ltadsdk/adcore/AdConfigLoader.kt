package com.elvazo.ltadsdk.adcore

import com.elvazo.ltadsdk.api.internal.AdCodeConfig
import com.elvazo.ltadsdk.api.mediation.AdnBaseAdLoader

/**
 * 媒体广告加载器基类
 */
abstract class AdConfigLoader(adConfig: AdCodeConfig) : AdnBaseAdLoader(adConfig)
