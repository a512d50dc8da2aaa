// Stand-in for the Taku (LMB) network SDK's native loader: a load with a placement id answers with one ad, one
// without gets the SDK's error.
package com.elvazo.ltsdk.core.tp.sdk.api.format;

import android.content.Context;

public final class LMBNative {

    public interface Listener {
        void onNativeAdLoaded(LMBNativeAd ad);

        void onNativeAdLoadFail(int code, String message);
    }

    private final Context context;
    private final String placementId;
    private Listener listener;

    public LMBNative(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void load() {
        if (LMBAd.noPlacement(placementId)) {
            listener.onNativeAdLoadFail(LMBAd.ERROR_NO_PLACEMENT, "placementId is empty");
            return;
        }
        listener.onNativeAdLoaded(new LMBNativeAd(context, placementId));
    }

    public void onDestroy() {
        listener = null;
    }
}
