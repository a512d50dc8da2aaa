/*
 * Base class that keeps a replaceable AdLoadParamsExt for its subclasses.
 */
package com.elvazo.ltadsdk.adcore

import com.elvazo.ltadsdk.api.internal.AdLoadParamsExt

abstract class AdLoadParamsHolder(loadParams: AdLoadParamsExt) {

    /**
     * 广告请求参数
     */
    var loadParams: AdLoadParamsExt = loadParams
}
