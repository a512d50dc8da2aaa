// Stand-in for the Taku (LMB) network SDK's banner view: a load with a placement id fills the view with a plain ad
// at the SDK's fixed test price, one without gets the SDK's error; the show is reported when the view is put on
// screen, a tap is a click.
package com.elvazo.ltsdk.core.tp.sdk.api.format;

import android.content.Context;
import android.widget.FrameLayout;

public class LMBBannerView extends FrameLayout {

    public interface Listener {
        void onBannerLoaded();

        void onBannerFailed(int code, String message);

        void onBannerShow();

        void onBannerClicked();
    }

    private String placementId;
    private Listener listener;
    private boolean ready;

    public LMBBannerView(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (listener != null) listener.onBannerClicked();
        });
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void load() {
        if (LMBAd.noPlacement(placementId)) {
            listener.onBannerFailed(LMBAd.ERROR_NO_PLACEMENT, "placementId is empty");
            return;
        }
        addView(LMBAd.textView(getContext(), "LMB banner " + placementId));
        ready = true;
        listener.onBannerLoaded();
    }

    public boolean isAdReady() {
        return ready;
    }

    public double getEcpm() {
        return LMBAd.ECPM;
    }

    public void destroy() {
        ready = false;
        removeAllViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (ready && listener != null) listener.onBannerShow();
    }
}
