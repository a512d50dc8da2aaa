// Stand-in for the Aba network SDK (core.zl): a splash ad; showAd puts it in the container.
package com.elvazo.ltsdk.core.zl.adsdk.ltmbzlapi;

import android.content.Context;
import android.view.ViewGroup;

public class LTMBZLSplash extends LTMBZLAd {
    public interface AdInteractionListener {
        void onAdClicked();

        void onAdClose();

        void onAdShow();

        void onAdExposure();
    }

    private AdInteractionListener listener;

    public LTMBZLSplash(Context context, String codeId) {
        super(context, codeId);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(ViewGroup container) {
        container.addView(buildView(container.getContext(), "splash", () -> {
            listener.onAdShow();
            listener.onAdExposure();
        }, () -> listener.onAdClicked(), () -> listener.onAdClose()), new ViewGroup.LayoutParams(-1, -1));
    }
}
