/*
 * Stand-in for the MeiShu network SDK's RewardAdDelegate: loads an own reward video from its source (no server).
 * The SDK's own NativeViewFactory builds its media view and CacheMediaPlayerHelper caches its video
 * (then video loaded); renderAd marks it rendered (adSource).
 */
package com.elvazo.ltsdk.art.platform.ad_adapter.reward;

import android.media.MediaPlayer;

import com.elvazo.ltsdk.art.ad.nativ.NativeAdData2;
import com.elvazo.ltsdk.art.ad.nativ.NativeMsAd;
import com.elvazo.ltsdk.art.ad.nativ.NormalMediaView;
import com.elvazo.ltsdk.art.core.ad.reward.RewardAdLoadListener;
import com.elvazo.ltsdk.art.core.ad.reward.RewardVideoAd;
import com.elvazo.ltsdk.art.core.ad.reward.RewardVideoEventLoader;
import com.elvazo.ltsdk.art.core.exception.AdErrorCode;
import com.elvazo.ltsdk.art.core.loader.AdLoader;
import com.elvazo.ltsdk.art.core.utils.AdError;
import com.elvazo.ltsdk.art.platform.ad_adapter.BaseAdAdapter;
import com.elvazo.ltsdk.art.platform.ad_adapter.NativeViewFactory;
import com.elvazo.ltsdk.art.player.CacheMediaPlayerHelper;
import com.elvazo.ltsdk.art.player.utils.MediaPlayerCallbackAdapter;

import java.util.List;

public class RewardAdDelegate extends BaseAdAdapter<NativeAdData2, RewardVideoEventLoader, RewardAdLoadListener> {
    public LtRewardOwnListener ownListener;
    public NativeMsAd nativeAdInfo;
    public RewardVideoAd rewardVideoAd;

    public final RewardAdListener2 rewardListener = new RewardAdListener2() {
        @Override
        public void onAdLoaded(List ads) {
            nativeAdInfo = (NativeMsAd) ads.get(0);
            rewardVideoAd = new LtRewardVideoAd(RewardAdDelegate.this);
            ownListener.onLoadSuccess(rewardVideoAd);
            CacheMediaPlayerHelper.cacheVideo(adSlot.getImageUrls().length > 0 ? adSlot.getImageUrls()[0] : null, videoCallback);
            if (isAutoRender()) {
                renderAd(adSlot, rewardListener, getAdLoader(), nativeAdInfo, (NormalMediaView) nativeAdInfo.mediaView);
            }
        }

        @Override
        public void onAdRenderFail(String msg, int code) {
            ownListener.onAdFail(rewardVideoAd, new AdError(code, msg), 0);
        }
    };

    private final MediaPlayerCallbackAdapter videoCallback = new MediaPlayerCallbackAdapter() {
        @Override
        public void onUrlEmpty() {
            onCacheFailed();
        }

        @Override
        public void onCacheFailed() {
            ownListener.onAdFail(rewardVideoAd, new AdError(AdErrorCode.RENDER_ERROR, "video cache failed"), 0);
        }

        @Override
        public void onCacheFinished(String videoPath, MediaPlayer preparedMediaPlayer, boolean fromCache) {
            ownListener.onVideoLoaded(rewardVideoAd);
        }
    };

    public RewardAdDelegate(RewardVideoEventLoader loader, NativeAdData2 adSlot) {
        super(loader, adSlot);
    }

    @Override
    public void loadAd() {
        loadTime = System.currentTimeMillis();
        new NativeViewFactory(getContext(), this).addNativeView(adSlot, rewardListener, false, false, false,
                getAdLoader().getAdSlot().getWidth(), getAdLoader().getAdSlot().getHeight());
    }

    public void renderAd(NativeAdData2 slot, RewardAdListener2 listener, AdLoader<RewardAdLoadListener> loader,
                         NativeMsAd info, NormalMediaView mediaView) {
        adSource = System.currentTimeMillis();
        ownListener.onRenderSuccess(rewardVideoAd);
    }
}
