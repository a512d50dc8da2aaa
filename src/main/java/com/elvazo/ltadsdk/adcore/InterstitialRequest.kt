/*
 * Carries interstitial load parameters unchanged through AdLoadParamsHolder.
 */
package com.elvazo.ltadsdk.adcore

import com.elvazo.ltadsdk.api.internal.AdLoadParamsExt

class InterstitialRequest(loadParams: AdLoadParamsExt) : AdLoadParamsHolder(loadParams) {}
