// Stand-in for the ShangTui network SDK (core.kat): a loaded self-render native ad, built from the request.
package com.elvazo.ltsdk.core.kat.mob.ad.self;

import android.app.Activity;
import android.view.View;

import com.elvazo.ltsdk.core.kat.mob.ad.KatAdView;
import com.elvazo.ltsdk.core.kat.mob.ad.TemplateAd;
import com.elvazo.ltsdk.core.kat.sdk.AdLoadParams;
import com.elvazo.ltsdk.core.kat.web.WebActivity;

import java.util.ArrayList;

public class NativeFeedsData {
    private final AdLoadParams params;
    private boolean ready = true;

    public NativeFeedsData(AdLoadParams params) {
        this.params = params;
    }

    public boolean isReady() { return ready; }

    public void closeAd() { ready = false; }

    public int getECPM() { return TemplateAd.ECPM; }

    public String getTitle() { return "ShangTui ad " + params.sposId; }

    public String getDesc() { return "Native ad for " + params.sposId; }

    public String getImageUrl() { return ""; }

    public String getIconUrl() { return ""; }

    public String getVideoUrl() { return ""; }

    public int getMainImageWidth() { return params.width > 0 ? params.width : 1280; }

    public int getMainImageHeight() { return params.height > 0 ? params.height : 720; }

    /** 1 image, 2 video. */
    public int getMaterialType() { return 1; }

    /** Taps on the click views report a click and open the landing page; exposure is reported at once. */
    public void registerSelfRenderViews(Activity activity, View adView, ArrayList<View> clickViews, NativeInteractionListener listener) {
        if (!ready || adView == null) {
            listener.onShowError(-1, "ad is not ready");
            return;
        }
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(view -> {
                    listener.onAdClicked();
                    WebActivity.start(activity, KatAdView.landingUrl(params.sposId));
                });
            }
        }
        listener.onAdExposure();
    }
}
