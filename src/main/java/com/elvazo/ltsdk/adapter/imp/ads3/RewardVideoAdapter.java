/*
 * Adapts one ad network's reward video ad to the SDK's base reward video adapter. loadAd builds an
 * AdCode from the slot's network ad id and the mute setting, and passes a RewardVideoLoadListener
 * to the network's native loader. isReady, isExpired and isDestroy all come from the single
 * rewardVideoAd field and its isValid flag. showAdOnMainThread attaches an interaction listener
 * just before showing. Bidding is declared client side, and the bid token and win/loss callbacks
 * do nothing.
 */
package com.elvazo.ltsdk.adapter.imp.ads3;

import android.app.Activity;
import android.content.Context;

import com.elvazo.ltsdk.adapter.base.rewardvideo.BaseRewardVideoAdapter;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;
import com.elvazo.ltsdk.core.zl.adsdk.AdSdk;
import com.elvazo.ltsdk.core.zl.adsdk.ltmbzlapi.LTMBZLRewardVideo;
import com.elvazo.ltsdk.core.zl.adsdk.ltmbzlcfg.AdCode;
import com.elvazo.ltsdk.core.zl.adsdk.ltmbzlinter.LTMBZLAdNative;

public final class RewardVideoAdapter extends BaseRewardVideoAdapter {
    /**
     * This class only reads this field and never assigns it; it is public so another class can set
     * it, and it stays null until that happens.
     */
    public LTMBZLRewardVideo rewardVideoAd;

    public RewardVideoAdapter(Context context, LTAdSlot slot, ConfigModel model, Config.MediaSiteBean.ConcatListBean bean) {
        super(context, slot, model, bean);
    }

    @Override
    public final void destroy() {
        // Any exception from the network's destroy is swallowed so teardown never throws. The
        // field is not cleared, so afterwards the readiness checks depend only on isValid.
        if (rewardVideoAd != null) {
            try {
                rewardVideoAd.destroy();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final boolean isClientBidding() {
        return true;
    }

    @Override
    public final boolean isDestroy() {
        // isDestroy and isExpired use the same test, so an ad that has merely become invalid
        // reports as both destroyed and expired.
        return rewardVideoAd == null || !rewardVideoAd.isValid();
    }

    @Override
    public final boolean isExpired() {
        return rewardVideoAd == null || !rewardVideoAd.isValid();
    }

    @Override
    public final boolean isReady() {
        return !(rewardVideoAd == null) && rewardVideoAd.isValid();
    }

    @Override
    public final void loadAd() {
        super.loadAd();
        if (!(context == null) && !(slot == null)) {
            LTMBZLAdNative adNative = AdSdk.getAdManager().createAdNative(context);
            // Mute is true when configModel is null; otherwise it follows the media site bean's
            // mute flag.
            AdCode adCode = new AdCode.Builder().setCodeId(slot.getBuilder().getMediaNetworkAdId()).setMute(configModel == null || configModel.getMediaSiteBean().isMute()).build();
            adNative.loadRewardVideoAd(adCode, new RewardVideoLoadListener(this));
        } else {
            // Error code 0 is used for every local failure in this adapter.
            callLoadFail(0, "load fail, context = null or slot = null");
        }
    }

    @Override
    public void showAdOnMainThread(Activity activity) {
        if (activity == null) {
            callShowFail(0, "activity is null");
            return;
        }

        // The listener is attached before showAd so that events fired during the show reach this
        // adapter.
        if (rewardVideoAd != null && rewardVideoAd.isValid()) {
            rewardVideoAd.setAdInteractionListener(new RewardVideoInteractionListener(this));
            rewardVideoAd.showAd(activity);
        } else {
            callShowFail(0, "reward video ad is null or invalid");
        }
    }

    @Override
    public final void reportBiddingLoss(double lossPrice, String reason) {
    }

    @Override
    public final void reportBiddingSuccess(double winPrice, double secondPrice) {
    }

    @Override
    public final void setBidToken(String bidToken) {
    }
}
