/*
 * Abstract base for Adx mediation loaders that only passes the ad config to AdnBaseAdLoader.
 */
package com.elvazo.ltadsdk.adcore

import com.elvazo.ltadsdk.api.internal.AdCodeConfig
import com.elvazo.ltadsdk.api.mediation.AdnBaseAdLoader

abstract class AdxBaseLoader3 constructor(adConfig: AdCodeConfig) : AdnBaseAdLoader(adConfig)
