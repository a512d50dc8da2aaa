// Stand-in for the AdGain network SDK (gt.api): loads native ads.
package com.elvazo.ltsdk.gt.api;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NativeUnifiedAd extends GtAd {
    public interface Listener {
        void onAdLoaded(List<NativeAdData> ads);

        void onAdLoadFailed(int code, String msg);
    }

    private final Listener listener;
    private boolean ready;

    public NativeUnifiedAd(AdRequest request, Listener listener) {
        super(request, "native");
        this.listener = listener;
    }

    public void loadAd() {
        final int error = check();
        MAIN.post(() -> {
            if (error != 0) {
                listener.onAdLoadFailed(error, errorMessage(error));
                return;
            }
            ready = true;
            listener.onAdLoaded(Collections.singletonList(new Data()));
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void destroyAd() {
        ready = false;
    }

    private class Data implements NativeAdData {
        private EventListener eventListener;
        private View feedView;

        Data() {
            if (request.getWidth() > 0) {
                feedView = buildView(AdGainSdk.getInstance().getContext(), new ViewEvents() {
                    public void onShow() { if (eventListener != null) eventListener.onAdShow(); }
                    public void onClick() { if (eventListener != null) eventListener.onAdClick(); }
                    public void onClose() { if (eventListener != null) eventListener.onAdClose(); }
                });
            }
        }

        public View getFeedView() { return feedView; }

        public void showCloseView(boolean show) { }

        public void bindViewForInteraction(View root, List<View> clickViews, InteractionListener l) {
            ViewEvents events = new ViewEvents() {
                public void onShow() { l.onAdShow(); }
                public void onClick() { l.onAdClick(); }
                public void onClose() { }
            };
            if (clickViews != null) {
                for (View v : clickViews) v.setOnClickListener(view -> click(view, events));
            }
            l.onAdShow();
        }

        public void setNativeAdEventListener(EventListener l) { eventListener = l; }

        public int getAdInteractiveType() { return unit.getInteractionType(); }

        public String getTitle() { return "AdGain ad " + request.getCodeId(); }

        public String getDesc() { return "Native ad for " + request.getCodeId(); }

        public String getIconUrl() { return ""; }

        public List<AdGainImage> getImageList() { return new ArrayList<>(); }

        public void setVideoMute(boolean mute) { }

        public AdAppInfo getAdAppInfo() { return null; }

        public int getEcpm() { return ECPM; }
    }
}
