/*
 * Feed express request type that inherits all behaviour from BaseAdRequest.
 */
package com.elvazo.ltadsdk.adcore

import com.elvazo.ltadsdk.api.internal.AdLoadParamsExt

class FeedExpressLoader(loadParams: AdLoadParamsExt) : AdLoadParamsHolder(loadParams)
