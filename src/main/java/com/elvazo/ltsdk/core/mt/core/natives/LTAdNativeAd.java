/*
 * Static entry points for native feed ads. fetchFeedsAd caches the slot config under a random
 * trackId, builds a FeedCustomizedManager for that id, validates the converted slot params and
 * starts loading. getNativeAds validates too, also requires a registered user id, and then hands
 * off to the shared NativeAdLoader. queryNativeAds looks up ad materials for task ids through
 * LTAdTaskDataManager. Only the manager from the latest fetchFeedsAd is kept, in a static field
 * that isAdValid reads.
 */
package com.elvazo.ltsdk.core.mt.core.natives;

import android.content.Context;
import android.text.TextUtils;

import com.elvazo.ltsdk.core.mt.base.task.LTAdTaskDataManager;
import com.elvazo.ltsdk.core.mt.base.util.config.LTAdAdBaseError;
import com.elvazo.ltsdk.core.mt.base.util.init.LTAdSDkManager;
import com.elvazo.ltsdk.core.mt.base.util.log.LogVlion;
import com.elvazo.ltsdk.core.mt.core.config.LTAdAdError;
import com.elvazo.ltsdk.core.mt.core.config.LTAdSlotConfig;
import com.elvazo.ltsdk.core.mt.core.AdSlotConfigHelper;
import com.elvazo.ltsdk.core.mt.core.NativeAdLoader;
import com.elvazo.ltsdk.core.mt.core.NativeAdQueryCallback;
import com.elvazo.ltsdk.core.mt.core.AdConfigValidator;
import com.elvazo.ltsdk.core.mt.core.FeedCustomizedManager;
import com.elvazo.ltsdk.core.mt.core.AdSlotParams;
import com.elvazo.ltsdk.core.mt.core.task.LTAdQueryNativeADListener;

import java.util.List;
import java.util.UUID;

/**
 *信息流管理者
 */
public class LTAdNativeAd {

    /**
     * Overwritten by every fetchFeedsAd call, even when validation then fails, so it always holds
     * only the most recent manager.
     */
    private static FeedCustomizedManager vlionFeedCustomizedManager;


    /**
     *
     * 批量拉取广告
     *
     * @param adSlotConfig 广告位配置
     */
    public static void fetchFeedsAd(Context context, LTAdSlotConfig adSlotConfig, LTAdNativeADListener listener){
        try {
            // A fresh id per request links the cached config to the manager built with the same id
            // below.
            String trackId = UUID.randomUUID().toString();
            // 按 trackId 缓存广告位配置
            AdSlotConfigHelper.cacheConfig(trackId, adSlotConfig);
            vlionFeedCustomizedManager = new FeedCustomizedManager(context, trackId);

            // All three entry points convert the config with this same second argument.
            AdSlotParams adSlotParams = AdSlotConfigHelper.toAdSlotParams(adSlotConfig, 2);

            FeedCustomizedManager manager = vlionFeedCustomizedManager;
            try {
                // Start time, params and listener go onto the same manager that startLoad is then
                // called on.
                manager.startTime = System.currentTimeMillis();
                manager.adSlotParams = adSlotParams;
                manager.listener = listener;
                // 检查广告位
                LTAdAdError vlionAdError = AdConfigValidator.validate(manager.getContext(), adSlotParams);
                // On a validation error nothing is loaded and only a non-null listener is told,
                // but the manager stays stored in the static field.
                if (vlionAdError != null) {
                    if (listener != null) {
                        listener.onAdLoadFailure(vlionAdError);
                    }
                } else {
                    manager.startLoad();
                }
            } catch (Throwable throwable) {
                LTAdSDkManager.getInstance().upLoadCatchException(throwable);
            }
        }catch (Throwable throwable){
            LTAdSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    /**
     *
     * @param adSlotConfig 广告位配置
     */
    public static void getNativeAds(Context context, LTAdSlotConfig adSlotConfig, LTAdNativeADListener listener){
        try {
            LogVlion.e("VlionCustomNativeAdManager getNativeAds");
            // 随机生成一个 id
            String trackId = UUID.randomUUID().toString();
            // The random id is stored globally in the task data manager and also passed to loadAd,
            // so each new call replaces the stored id.
            LTAdTaskDataManager.getInstance().setTrackId(trackId);

            AdSlotParams adSlotParams = AdSlotConfigHelper.toAdSlotParams(adSlotConfig, 2);
            // 检查广告位
            LTAdAdError vlionAdError = AdConfigValidator.validate(context, adSlotParams);

            // An empty or null user id replaces any validation result, so the call fails with
            // AD_NOT_REGISTER even for a valid slot.
            if(TextUtils.isEmpty(LTAdSDkManager.getInstance().getUserId())){
                vlionAdError = new LTAdAdError(LTAdAdBaseError.AD_NOT_REGISTER.getErrorCode(),LTAdAdBaseError.AD_NOT_REGISTER.getErrorMessage());
            }

            if (vlionAdError != null) {
                if(listener != null){
                    listener.onAdLoadFailure(vlionAdError);
                }
                LogVlion.e("VlionCustomNativeAdManager getNativeAds  onFail vlionAdError="+vlionAdError);
                return;
            }
            // Created lazily and reused by later calls here and by queryNativeAds.
            if (NativeAdLoader.instance == null) {
                NativeAdLoader.instance = new NativeAdLoader();
            }
            NativeAdLoader.instance.loadAd(adSlotParams, trackId, listener);
        }catch (Throwable throwable){
            // Any throw, including one from the loader or from the listener itself, becomes an
            // Exception_CODE_ERROR failure before the exception is reported.
            if (listener != null) {
                listener.onAdLoadFailure(new LTAdAdError(LTAdAdBaseError.Exception_CODE_ERROR.getErrorCode(),LTAdAdBaseError.Exception_CODE_ERROR.getErrorMessage()));
            }
            LTAdSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    /**
     *
     * 查询广告素材
     * @param adTaskIds 广告任务 id 列表
     * @param adSlotConfig 广告位配置
     */
    public static void queryNativeAds(Context context, List<String> adTaskIds, LTAdSlotConfig adSlotConfig, LTAdQueryNativeADListener listener) {
        // There is no validation and no try/catch here, so a conversion or query exception reaches
        // the caller.
        if (NativeAdLoader.instance == null) {
            NativeAdLoader.instance = new NativeAdLoader();
        }
        NativeAdLoader loader = NativeAdLoader.instance;
        AdSlotParams adSlotParams = AdSlotConfigHelper.toAdSlotParams(adSlotConfig, 2);
        // Results come back through the callback, which carries the loader, the listener and the
        // converted params.
        LTAdTaskDataManager.getInstance().queryAdsInfo(adTaskIds, new NativeAdQueryCallback(loader, listener, adSlotParams));
    }

    /**是否有效*/
    public static boolean isAdValid(){
        // Returns false before any fetchFeedsAd call; after that it asks the manager from the
        // latest fetch.
        if (vlionFeedCustomizedManager != null){
            return vlionFeedCustomizedManager.isValid();
        }
        return false;
    }

}
