// Stand-in for the Taku (LMB) network SDK's native ad, a template ad whose data is built from the request: the
// media view is a plain view; registering the ad's views reports the impression, a tap on a registered view (the
// container when none is given) a click, and a tap on the close view the close.
package com.elvazo.ltsdk.core.tp.sdk.api.format;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Collections;
import java.util.List;

public final class LMBNativeAd {

    public interface EventListener {
        void onAdImpressed();

        void onAdClicked();

        void onAdCloseButtonClick();
    }

    public interface MediaListener {
        void onVideoStart();

        void onVideoEnd();
    }

    private final Context context;
    private final String placementId;
    private EventListener listener;
    private boolean destroyed;

    LMBNativeAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setListener(EventListener listener) {
        this.listener = listener;
    }

    public boolean isTemplateAd() {
        return true;
    }

    public boolean isAdReady() {
        return !destroyed;
    }

    public double getEcpm() {
        return LMBAd.ECPM;
    }

    public View getMediaView(Context context, MediaListener mediaListener) {
        return LMBAd.textView(context, getTitle());
    }

    public void onResume() {
    }

    public ViewGroup getCustomAdContainer() {
        return new FrameLayout(context);
    }

    public void registerAdView(View container, List clickViews, List creativeViews, Object options, View closeView) {
        List<?> views = clickViews != null ? clickViews : Collections.singletonList(container);
        for (Object view : views) {
            ((View) view).setOnClickListener(v -> {
                if (listener != null) listener.onAdClicked();
            });
        }
        if (closeView != null) {
            closeView.setOnClickListener(v -> {
                if (listener != null) listener.onAdCloseButtonClick();
            });
        }
        if (listener != null) listener.onAdImpressed();
    }

    public void destroy() {
        destroyed = true;
    }

    public String getTitle() { return "LMB ad " + placementId; }
    public String getDescription() { return "LMB native ad"; }
    public String getIcon() { return "http://127.0.0.1/lmb/icon.png"; }
    public String getMainImageUrl() { return "http://127.0.0.1/lmb/" + placementId + ".png"; }
    public int getAdImageWidth() { return 1280; }
    public int getAdImageHeight() { return 720; }
    public String getAdChoiceIconUrl() { return ""; }
    public int getInteractionType() { return 2; }
    public int getAdVideoWidth() { return 0; }
    public int getAdVideoHeight() { return 0; }
    public long getVideoDuration() { return 0; }
    public String getAppName() { return null; }
    public String getAppVersion() { return null; }
    public String getPublisher() { return null; }
    public String getPermissionUrl() { return null; }
    public String getPrivacyUrl() { return null; }
}
