/*
 * Wraps the load parameters in an AdLoadParamsHolder and adds nothing of its own.
 */
package com.elvazo.ltadsdk.adcore

import com.elvazo.ltadsdk.api.internal.AdLoadParamsExt

internal class AdLoadRequest(loadParams: AdLoadParamsExt) : AdLoadParamsHolder(loadParams) {

}
