package com.elvazo.ltadsdk.adcore

import com.elvazo.ltadsdk.api.internal.AdLoadParamsExt

/**
 * 开屏广告请求类 - 封装开屏广告的请求参数
 * 继承自AdLoadParamsHolder，提供开屏广告专用的请求参数结构
 *
 * @param loadParams 广告加载参数对象，包含所有请求开屏广告所需的配置信息
 */
class SplashRequest(loadParams: AdLoadParamsExt) : AdLoadParamsHolder(loadParams) {

}
