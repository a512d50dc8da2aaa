// Stand-in for the RuiShi network SDK (core.mt): loads one icon ad for a slot. The ad is built from the request; the win notice renders it.
package com.elvazo.ltsdk.core.mt.core;

import android.app.Activity;
import android.view.View;

import com.elvazo.ltsdk.core.mt.ad.base.BaseAdMaterialBean;
import com.elvazo.ltsdk.core.mt.base.adapter.LTAdBidderSource;
import com.elvazo.ltsdk.core.mt.base.adapter.LTAdLossReason;
import com.elvazo.ltsdk.core.mt.base.javabean.StrategyBean;
import com.elvazo.ltsdk.core.mt.base.util.config.LTAdAdBaseError;
import com.elvazo.ltsdk.core.mt.base.util.init.LTAdSDkManager;
import com.elvazo.ltsdk.core.mt.core.config.LTAdAdError;
import com.elvazo.ltsdk.core.mt.core.config.LTAdSlotConfig;

public class IconAdManager {
    private final Activity activity;
    private final String traceId;
    public IconAdCallback iconAdCallback;
    public long startLoadTime;
    public LTAdSlotConfig slotConfig;
    public LoadAdSourceManager vlionLoadAdSourceManager;
    private StrategyBean strategyBean;
    private BaseAdMaterialBean materialBean;
    private boolean destroyed;

    public IconAdManager(Activity activity, LTAdSlotConfig slotConfig, String traceId) {
        this.activity = activity;
        this.slotConfig = slotConfig;
        this.traceId = traceId;
    }

    public Activity getActivity() {
        return activity;
    }

    public void requestAdConfig() {
        LTAdSDkManager.getInstance().runOnMain(() -> {
            if (destroyed || iconAdCallback == null) {
                return;
            }
            AdSlotParams params = AdSlotConfigHelper.toAdSlotParams(slotConfig, 5);
            strategyBean = new StrategyBean();
            strategyBean.slotId = params.slotId;
            strategyBean.price = params.price;
            materialBean = new BaseAdMaterialBean();
            materialBean.slotId = params.slotId;
            materialBean.imgUrl = slotConfig.getIconImgUrl();
            vlionLoadAdSourceManager = new LoadAdSourceManager(this);
            iconAdCallback.onAdBiddingSuccess(params.price);
        });
    }

    /** The stand-in has one source, so there is nothing more to try. */
    public void loadMoreAd() {
    }

    public void notifyWinPrice(double price, LTAdBidderSource source) {
        final IconAdCallback callback = iconAdCallback;
        if (callback == null || destroyed) {
            return;
        }
        if (materialBean == null) {
            callback.onAdRenderFailure(new LTAdAdError(LTAdAdBaseError.AD_NOT_READY));
            return;
        }
        LTAdSDkManager.getInstance().runOnMain(() -> callback.onAdRenderSuccess(new View(activity)));
    }

    public void notifyWinPriceFailure(double price, LTAdBidderSource source, LTAdLossReason reason) {
        materialBean = null;
    }

    public boolean isAdValid() {
        return !destroyed && materialBean != null;
    }

    public StrategyBean getStrategyBean() {
        return strategyBean;
    }

    public BaseAdMaterialBean getMaterialBean() {
        return materialBean;
    }

    public void destroyManager() {
        destroyed = true;
        iconAdCallback = null;
        vlionLoadAdSourceManager = null;
    }
}
