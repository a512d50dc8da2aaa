/*
 * Renders the express draw ad with the same frame layout as the banner: the shared view, a
 * top-right close button, then the frame into the container.
 */
package com.elvazo.ltsdk.core.binder;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.bean.response.Result;
import com.elvazo.ltsdk.core.load.draw.LTAdDrawEventListener;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

/**
 * Shows an own-exchange express (template) draw ad in the container, with a close button.
 */
public final class DrawExpressBinder extends AdBinder<LTAdDrawEventListener> {

    public DrawExpressBinder(LTAdSlot slot, ConfigModel configModel, Result result, LTAdDrawEventListener listener) {
        super(slot, configModel, result, listener);
    }

    public void showAd(ViewGroup container) {
        FrameLayout frame = new FrameLayout(container.getContext());
        frame.addView(createAdView(container.getContext()));
        closeButton(container.getContext(), frame);
        // close() and destroy() remove whatever adView holds, so it must be the outer frame, not
        // the inner ad view.
        adView = frame;
        container.addView(frame);
        // onAdShow fires right after the frame is added, not once it is laid out or visible.
        shown();
    }
}
