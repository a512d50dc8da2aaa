// Stand-in for the QingYun network SDK (core.qy): a reward video; showAD covers the activity's content, and the
// close ends the video and gives the reward.
package com.elvazo.ltsdk.core.qy.ads.rewardvideo;

import android.app.Activity;
import android.view.ViewGroup;

import com.elvazo.ltsdk.core.qy.ads.LTAdQYAdView;
import com.elvazo.ltsdk.core.qy.ads.LTAdQYError;

public class LTAdQYRewardVideo {
    private final Activity activity;
    private final String adId;
    private final LTAdQYRewardVideoEventListener listener;
    private boolean loaded;

    public LTAdQYRewardVideo(Activity activity, String adId, LTAdQYRewardVideoEventListener listener) {
        this.activity = activity;
        this.adId = adId;
        this.listener = listener;
    }

    public void loadAD() {
        LTAdQYError error = LTAdQYAdView.check(adId);
        LTAdQYAdView.post(() -> {
            if (error != null) {
                listener.onADFailed(error);
            } else {
                loaded = true;
                listener.onADLoaded();
            }
        });
    }

    public int getECPM() {
        return LTAdQYAdView.ECPM;
    }

    public void showAD() {
        if (!loaded) {
            listener.onADError(new LTAdQYError(LTAdQYError.NOT_LOADED, "ad is not loaded"));
            return;
        }
        LTAdQYAdView.content(activity).addView(LTAdQYAdView.build(activity, "QingYun reward video " + adId,
                listener::onADExposed, listener::onADClicked, () -> {
                    listener.onVideoComplete();
                    listener.onRewards();
                    listener.onADClosed();
                }), new ViewGroup.LayoutParams(-1, -1));
    }

    public void destroy() {
        loaded = false;
    }
}
