package com.elvazo.ltsdk.core.binder;

import android.view.ViewGroup;

import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.bean.response.Result;
import com.elvazo.ltsdk.core.load.draw.LTAdDrawEventListener;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;
import com.elvazo.ltsdk.core.view.holder.custom.DrawAdCustomHolder;

/**
 * Shows an own-exchange draw ad inside the host's layout (customHolder): the ad's view goes into the holder's
 * root, which goes into the container when it has no parent yet; the holder's close view closes the ad.
 */
public final class DrawNativeBinder extends AdBinder<LTAdDrawEventListener> {

    public DrawAdCustomHolder customHolder;

    public DrawNativeBinder(LTAdSlot slot, ConfigModel configModel, Result result, LTAdDrawEventListener listener) {
        super(slot, configModel, result, listener);
    }

    public void showAd(ViewGroup container) {
        ViewGroup root = customHolder.getRootView();
        adView = createAdView(root.getContext());
        root.addView(adView);
        if (customHolder.getCloseView() != null) {
            customHolder.getCloseView().setOnClickListener(v -> close());
        }
        if (root.getParent() == null && container != null && container != root) {
            container.addView(root);
        }
        customHolder.showAd();
        shown();
    }
}
