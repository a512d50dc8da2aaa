/*
 * Loads and shows one Fission interstitial inside the base interstitial flow, in the form of
 * FissionRewardVideoAdapter: the same checks before the load, the first returned ad is kept and
 * reported with its eCPM, and show needs a loaded ad and an Activity.
 */
package com.elvazo.ltsdk.adapter.imp.feisuo;

import android.app.Activity;
import android.content.Context;

import com.elvazo.ltsdk.adapter.base.interstitial.InterstitialAd;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.fs.api.FissionSdk;
import com.elvazo.ltsdk.core.fs.api.FissionSlot;
import com.elvazo.ltsdk.core.fs.api.interfaces.IFission;
import com.elvazo.ltsdk.core.fs.api.interfaces.IFissionInterstitial;
import com.elvazo.ltsdk.core.fs.api.interfaces.IFissionLoadManager;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

import java.util.List;

/**
 * All state lives in interstitialAd. isReady is true while it is non-null, and isExpired and
 * isDestroy are true while it is null, so a loaded ad counts as neither expired nor destroyed
 * until destroy clears it.
 */
public final class FeiSuoInterstitialAdapter extends InterstitialAd {
    /**
     * Set only by the load callback to the first returned ad, and cleared by destroy.
     */
    public IFissionInterstitial interstitialAd;

    public FeiSuoInterstitialAdapter(Context context, LTAdSlot slot, ConfigModel configModel, Config.MediaSiteBean.ConcatListBean concatBean) {
        super(context, slot, configModel, concatBean);
    }

    @Override
    public void loadAd() {
        // The base loadAd runs before any check, so even a load that fails at once goes through
        // it.
        super.loadAd();
        // A missing network ad id is reported as a load failure with code 0 and never reaches the
        // SDK.
        if (this.slot.getBuilder().getMediaNetworkAdId() == null) {
            callLoadFail(0, "slot.build.mediaId = null");
        } else if (FissionSdk.isInitSuccess()) {
            // Asks for one ad; only the first element of the answer is used anyway.
            FissionSlot.Builder builder = new FissionSlot.Builder().setContext(this.context).setSlotId(this.slot.getBuilder().getMediaNetworkAdId()).setCount(1);
            FissionSdk.getLoadManager().loadInterstitial(builder.build(), new IFissionLoadManager.LoadListener() {
                @Override
                public void onLoad(List list) {
                    // A null or empty list means the request returned nothing, so it is treated as
                    // a load failure with code 0.
                    if (list == null || list.isEmpty()) {
                        callLoadFail(0, "广告请求成功但无返回");
                        return;
                    }
                    // Only element 0 is kept; any further ads in the list are ignored.
                    interstitialAd = (IFissionInterstitial) list.get(0);
                    // The ad's own eCPM becomes the price of the load success, since the bidding
                    // hooks below do nothing.
                    callLoadSuccess(interstitialAd.getECpm(), "");
                }

                @Override
                public void onError(int code, String message) {
                    callLoadFail(code, message);
                }
            });
        } else {
            callLoadFail(0, "not init success");
        }
    }

    @Override
    public void showAdOnMainThread(Activity activity) {
        // Showing needs both a loaded ad and an Activity; otherwise it fails with code 0.
        if (this.interstitialAd == null || activity == null) {
            callShowFail(0, "广告对象为空或Activity为空");
            return;
        }
        // The listener is attached right before showInterstitial, so show, click and close from
        // this display reach the base callbacks.
        this.interstitialAd.setInteractionListener(new IFission.InteractionListener() {
            @Override
            public void onShow() {
                callAdShow();
            }

            @Override
            public void onClick() {
                callAdClick();
            }

            @Override
            public void onClose() {
                callAdClose();
            }
        });
        this.interstitialAd.showInterstitial(activity);
    }

    @Override
    public boolean isReady() {
        return this.interstitialAd != null;
    }

    @Override
    public boolean isExpired() {
        return this.interstitialAd == null;
    }

    @Override
    public boolean isDestroy() {
        return this.interstitialAd == null;
    }

    @Override
    public void destroy() {
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
        // Cleared even when there was no ad, so isReady turns false and a later show fails.
        this.interstitialAd = null;
    }

    @Override
    public boolean isClientBidding() {
        // Client bidding is reported with empty token and win/loss hooks, so the only price is the
        // eCPM given at load.
        return true;
    }

    @Override
    public void setBidToken(String token) {
    }

    @Override
    public void reportBiddingSuccess(double winnerPrice, double secondPrice) {
    }

    @Override
    public void reportBiddingLoss(double winnerPrice, String reason) {
    }
}
