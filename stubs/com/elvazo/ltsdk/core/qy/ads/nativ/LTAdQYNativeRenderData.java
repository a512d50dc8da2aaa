// Stand-in for the QingYun network SDK (core.qy): a loaded self-render native ad: its material, and the binding of
// the host's views (a tap on one is the click, the root on screen is the show).
package com.elvazo.ltsdk.core.qy.ads.nativ;

import android.view.View;
import android.view.ViewGroup;

import com.elvazo.ltsdk.core.qy.ads.LTAdQYAdView;

import java.util.List;

public class LTAdQYNativeRenderData {
    private final String adId;
    private LTAdQYNativeEventListener listener;

    public LTAdQYNativeRenderData(String adId) {
        this.adId = adId;
    }

    public void setNativeEventListener(LTAdQYNativeEventListener listener) {
        this.listener = listener;
    }

    public View bindAdToView(ViewGroup root, List clickViews) {
        for (Object view : clickViews) {
            ((View) view).setOnClickListener(v -> listener.onADClicked());
        }
        LTAdQYAdView.onShown(root, () -> listener.onADExposed());
        return root;
    }

    public int getECPM() {
        return LTAdQYAdView.ECPM;
    }

    public LTAdQYNativeAppInfo getNativeAppInfo() {
        return null;
    }

    public int getInteractionType() {
        return 1;
    }

    public String getTitle() {
        return "QingYun native " + adId;
    }

    public String getDescription() {
        return "QingYun native ad";
    }

    public String getIconUrl() {
        return null;
    }

    public String getImgUrl() {
        return null;
    }

    public int getImageWidth() {
        return 0;
    }

    public int getImageHeight() {
        return 0;
    }

    public int getVideoDuration() {
        return 0;
    }

    public void destroy() {
    }
}
