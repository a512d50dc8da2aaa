/*
 * Base for ADX loaders; passes the ad-code config to AdnBaseAdLoader.
 */
package com.elvazo.ltadsdk.adcore

import com.elvazo.ltadsdk.api.internal.AdCodeConfig
import com.elvazo.ltadsdk.api.mediation.AdnBaseAdLoader

abstract class AdxBaseLoader(adConfig: AdCodeConfig) : AdnBaseAdLoader(adConfig)
