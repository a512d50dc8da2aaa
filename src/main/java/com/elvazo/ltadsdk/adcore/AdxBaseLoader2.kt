/*
 * Base class for InterstitialAdxLoader; it adds nothing to AdnBaseAdLoader beyond passing the ad
 * config through.
 */
package com.elvazo.ltadsdk.adcore

import com.elvazo.ltadsdk.api.internal.AdCodeConfig
import com.elvazo.ltadsdk.api.mediation.AdnBaseAdLoader

abstract class AdxBaseLoader2(adConfig: AdCodeConfig) :
    AdnBaseAdLoader(adConfig)
