// Stand-in for the RuiShi network SDK (core.mt): a loaded native ad; registering the host's views reports exposure, clicks and close.
package com.elvazo.ltsdk.core.mt.base.natives;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.elvazo.ltsdk.core.mt.base.adapter.LTAdBidderSource;
import com.elvazo.ltsdk.core.mt.base.util.init.LTAdSDkManager;
import com.elvazo.ltsdk.core.mt.core.AdSlotParams;

import java.util.List;

public class LTAdNativeAdvert {
    private final LTAdNativeAdData data;
    private boolean destroyed;

    public LTAdNativeAdvert(AdSlotParams params) {
        this.data = new LTAdNativeAdData(params.slotId, params.price);
    }

    public LTAdNativeAdData getVlionNativeAdData() {
        return destroyed ? null : data;
    }

    public boolean isValid() {
        return !destroyed;
    }

    public void registerNativeView(Activity activity, ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                   List<View> closeViews, LTAdNativeADEventListener listener) {
        if (listener == null) {
            return;
        }
        if (destroyed || container == null) {
            listener.onAdShowFailure(106, "ad is not ready");
            return;
        }
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(view -> listener.onClick());
            }
        }
        if (closeViews != null) {
            for (View v : closeViews) {
                v.setOnClickListener(view -> listener.onClose());
            }
        }
        LTAdSDkManager.getInstance().runOnMain(listener::onExposure);
    }

    public void notifyWinPrice(double price, LTAdBidderSource source) {
    }

    public void destroy() {
        destroyed = true;
    }
}
