/*
 * Each public method loads one ad format through the same path. It wraps the caller's params in a
 * format-specific holder and builds an AdLoader from the shared AdLoaderManager.initConfig and
 * that holder's loadParams. It tags the loader with the request ID and starts the load with a
 * callback that receives both the holder and the caller's listener, so results reach the listener
 * through that callback. The try block only covers work done while these calls run on the calling
 * thread. A Throwable raised there is logged and turned into one ERROR_REQUEST_UNKNOWN failure on
 * the listener, so callers get a callback instead of an exception.
 */
package com.elvazo.ltadsdk.adcore

import com.elvazo.ltadsdk.api.ad.AdError
import com.elvazo.ltadsdk.api.internal.AdLoadParamsExt
import com.elvazo.ltadsdk.api.internal.IAdxAdLoaderManager
import com.elvazo.ltadsdk.api.internal.listener.SYInnerBannerAdLoaderListener
import com.elvazo.ltadsdk.api.internal.listener.SYInnerFeedExpressAdLoaderListener
import com.elvazo.ltadsdk.api.internal.listener.SYInnerInterstitialAdLoaderListener
import com.elvazo.ltadsdk.api.internal.listener.SYInnerNativeAdLoaderListener
import com.elvazo.ltadsdk.api.internal.listener.SYInnerRewardVideoAdLoaderListener
import com.elvazo.ltadsdk.api.internal.listener.SYInnerSplashAdLoaderListener

/**
 * 广告加载管理器 - 负责管理不同类型广告的加载
 * 作为广告加载的入口点，根据广告类型分发到相应的加载处理器
 *
 * 该类实现了[IAdxAdLoaderManager]接口，提供以下功能：
 * 1. 不同类型广告（Banner、插屏、原生、激励视频等）的加载
 * 2. 负责将广告加载请求转发到对应的广告加载处理器
 * 3. 管理广告加载的监听器，将原始监听器包装为内部监听器
 */
class AdxAdLoaderManager : IAdxAdLoaderManager {

    /**
     * 加载Banner广告
     * 根据传入的广告加载参数加载Banner广告，并设置监听器
     * 
     * @param params 广告加载参数
     * @param listener Banner广告加载监听器
     */
    override fun loadBannerAd(
        params: AdLoadParamsExt,
        listener: SYInnerBannerAdLoaderListener
    ) {
        try {
            // The holder owns the params from here on, and every later step reads
            // request.loadParams rather than params, so the loader, the request ID and the
            // callback all refer to the same object.
            val request = AdLoadAdapter(params)
            val loader = AdLoader(AdLoaderManager.initConfig, request.loadParams) // 创建广告加载器
            // setRequestId returns the object whose load is then called, so the ID is attached
            // before loading starts; the ID comes from the same loadParams the loader was built
            // with.
            loader.setRequestId(request.loadParams.requestId) // 设置请求ID
                .load(BannerLoadCallback(request, listener)) // 执行广告加载
        } catch (e: Throwable) {
            SdkLogger.logException(e) // 记录异常信息
            // Any failure while building the holder, the loader or the callback, or while starting
            // load, ends here, and the listener gets exactly one fail call with an unknown-request
            // error.
            listener.onBannerLoadFail(AdError(AdError.ERROR_REQUEST_UNKNOWN)) // 通知加载失败
        }
    }

    /**
     * 加载信息流广告
     * 根据传入的广告加载参数加载信息流广告，并设置监听器
     * 
     * @param params 广告加载参数
     * @param listener 信息流广告加载监听器
     */
    override fun loadFeedExpressAd(
        params: AdLoadParamsExt,
        listener: SYInnerFeedExpressAdLoaderListener
    ) {
        try {
            // Same sequence as the banner path; only the holder type, the callback type and the
            // listener's fail method differ.
            val request = FeedExpressLoader(params)
            val loader = AdLoader(AdLoaderManager.initConfig, request.loadParams) // 创建广告加载器
            loader.setRequestId(request.loadParams.requestId) // 设置请求ID
                .load(FeedLoadCallback(request, listener)) // 执行广告加载
        } catch (e: Throwable) {
            SdkLogger.logException(e) // 记录异常信息
            listener.onFeedLoadFail(AdError(AdError.ERROR_REQUEST_UNKNOWN)) // 通知加载失败
        }
    }

    /**
     * 加载插屏广告
     * 根据传入的广告加载参数加载插屏广告，并设置监听器
     * 
     * @param params 广告加载参数
     * @param listener 插屏广告加载监听器
     */
    override fun loadInterstitialAd(
        params: AdLoadParamsExt,
        listener: SYInnerInterstitialAdLoaderListener
    ) {
        try {
            // The interstitial holder adds nothing to AdLoadParamsHolder, so the loader sees the
            // caller's params as passed.
            val request = InterstitialRequest(params)
            val loader = AdLoader(AdLoaderManager.initConfig, request.loadParams) // 创建广告加载器
            loader.setRequestId(request.loadParams.requestId) // 设置请求ID
                .load(InterstitialLoadCallback(request, listener)) // 执行广告加载
        } catch (e: Throwable) {
            SdkLogger.logException(e) // 记录异常信息
            listener.onInterstitialLoadFail(AdError(AdError.ERROR_REQUEST_UNKNOWN)) // 通知加载失败
        }
    }

    /**
     * 加载原生广告
     * 根据传入的广告加载参数加载原生广告，并设置监听器
     * 
     * @param params 广告加载参数
     * @param listener 原生广告加载监听器
     */
    override fun loadNativeAd(params: AdLoadParamsExt, listener: SYInnerNativeAdLoaderListener) {
        try {
            // Native results go to NativeAdResponseHandler, which gets the holder and the listener
            // like the other formats' callbacks.
            val request = AdLoadRequest(params)
            val loader = AdLoader(AdLoaderManager.initConfig, request.loadParams) // 创建广告加载器
            loader.setRequestId(request.loadParams.requestId) // 设置请求ID
                .load(NativeAdResponseHandler(request, listener)) // 执行广告加载
        } catch (e: Throwable) {
            SdkLogger.logException(e) // 记录异常信息
            listener.onNativeLoadFail(AdError(AdError.ERROR_REQUEST_UNKNOWN)) // 通知加载失败
        }
    }

    /**
     * 加载激励视频广告
     * 根据传入的广告加载参数加载激励视频广告，并设置监听器
     * 
     * @param params 广告加载参数
     * @param listener 激励视频广告加载监听器
     */
    override fun loadRewardVideoAd(
        params: AdLoadParamsExt,
        listener: SYInnerRewardVideoAdLoaderListener
    ) {
        try {
            // Reward video follows the same order: holder, then loader, then request ID, then load
            // with RewardLoadListener.
            val request = RewardVideoAdLoader(params)
            val loader = AdLoader(AdLoaderManager.initConfig, request.loadParams) // 创建广告加载器
            loader.setRequestId(request.loadParams.requestId) // 设置请求ID
                .load(RewardLoadCallback(request, listener)) // 执行广告加载
        } catch (e: Throwable) {
            SdkLogger.logException(e) // 记录异常信息
            listener.onRewardLoadFail(AdError(AdError.ERROR_REQUEST_UNKNOWN)) // 通知加载失败
        }
    }

    /**
     * 加载开屏广告
     * 根据传入的广告加载参数加载开屏广告，并设置监听器
     * 
     * @param params 广告加载参数
     * @param listener 开屏广告加载监听器
     */
    override fun loadSplashAd(
        params: AdLoadParamsExt,
        listener: SYInnerSplashAdLoaderListener
    ) {
        try {
            // The splash holder adds no fields of its own, so splashRequest.loadParams is the
            // caller's params.
            val splashRequest = SplashRequest(params)
            val loader = AdLoader(AdLoaderManager.initConfig, splashRequest.loadParams) // 创建广告加载器
            loader.setRequestId(splashRequest.loadParams.requestId) // 设置请求ID
                .load(SplashLoadCallback(splashRequest, listener)) // 执行广告加载
        } catch (e: Throwable) {
            SdkLogger.logException(e) // 记录异常信息
            // Only the splash fail callback fires here; the loader's own callback is never reached
            // when construction fails.
            listener.onSplashLoadFail(AdError(AdError.ERROR_REQUEST_UNKNOWN)) // 通知加载失败
        }
    }
}
