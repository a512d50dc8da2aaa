// Stand-in for the Aba network SDK (core.zl): a banner ad, loaded with its view.
package com.elvazo.ltsdk.core.zl.adsdk.ltmbzlapi;

import android.content.Context;
import android.view.View;

public class LTMBZLBanner extends LTMBZLAd {
    public interface AdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdClose();
    }

    private AdInteractionListener listener;
    private View view;

    public LTMBZLBanner(Context context, String codeId) {
        super(context, codeId);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getAdView() {
        if (view == null) {
            view = buildView(context, "banner", () -> listener.onAdShow(), () -> listener.onAdClicked(),
                    () -> listener.onAdClose());
        }
        return view;
    }
}
