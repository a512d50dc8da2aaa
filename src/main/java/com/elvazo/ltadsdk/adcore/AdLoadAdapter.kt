/*
 * BaseAdLoader subclass that adds nothing and passes its load parameters straight to the base.
 */
package com.elvazo.ltadsdk.adcore

import com.elvazo.ltadsdk.api.internal.AdLoadParamsExt

class AdLoadAdapter(
    loadParams: AdLoadParamsExt
): AdLoadParamsHolder(loadParams)
