// Stand-in for the Aba network SDK (core.zl): an interstitial ad; showAd covers the activity's content.
package com.elvazo.ltsdk.core.zl.adsdk.ltmbzlapi;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

public class LTMBZLInterstitial extends LTMBZLAd {
    public interface AdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdClose();
    }

    private AdInteractionListener listener;

    public LTMBZLInterstitial(Context context, String codeId) {
        super(context, codeId);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        content(activity).addView(buildView(activity, "interstitial", () -> listener.onAdShow(),
                () -> listener.onAdClicked(), () -> listener.onAdClose()), new ViewGroup.LayoutParams(-1, -1));
    }
}
