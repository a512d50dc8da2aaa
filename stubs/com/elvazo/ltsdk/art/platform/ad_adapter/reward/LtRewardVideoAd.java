/*
 * Stand-in for the MeiShu network SDK's own reward video player: showAd puts the ad's media view and a close
 * button over the activity and reports exposure and video start; the stand-in video then ends at once
 * (video completed, reward). A click on the media reports a click, the close button closes.
 */
package com.elvazo.ltsdk.art.platform.ad_adapter.reward;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elvazo.ltsdk.art.core.ad.AdDataBean;
import com.elvazo.ltsdk.art.core.ad.reward.RewardAdMediaListener;
import com.elvazo.ltsdk.art.core.ad.reward.RewardInteractionListener;
import com.elvazo.ltsdk.art.core.ad.reward.RewardVideoAd;
import com.elvazo.ltsdk.art.core.loader.InteractionListener;
import com.elvazo.ltsdk.art.core.utils.SdkHandler;

import java.util.HashMap;
import java.util.Map;

public class LtRewardVideoAd implements RewardVideoAd {
    private final RewardAdDelegate delegate;
    private InteractionListener interactionListener;
    private RewardAdMediaListener mediaListener;
    private boolean shown;

    public LtRewardVideoAd(RewardAdDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean isAdValid() { return !shown; }

    @Override
    public void destroy() { }

    @Override
    public void setInteractionListener(InteractionListener listener) { interactionListener = listener; }

    @Override
    public void setMediaListener(RewardAdMediaListener listener) { mediaListener = listener; }

    @Override
    public AdDataBean getData() { return new AdDataBean(delegate.adSlot.getEcpm()); }

    @Override
    public void showAd(Activity activity) {
        shown = true;
        FrameLayout layer = new FrameLayout(activity);
        View media = delegate.nativeAdInfo.mediaView;
        if (media.getParent() != null) {
            ((ViewGroup) media.getParent()).removeView(media);
        }
        layer.addView(media, new FrameLayout.LayoutParams(-1, -1));
        TextView close = new TextView(activity);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        layer.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        activity.addContentView(layer, new ViewGroup.LayoutParams(-1, -1));
        media.setOnClickListener(v -> {
            if (interactionListener != null) {
                interactionListener.onAdClicked();
            }
        });
        close.setOnClickListener(v -> {
            ((ViewGroup) layer.getParent()).removeView(layer);
            if (interactionListener != null) {
                interactionListener.onAdClosed();
            }
        });
        if (interactionListener != null) {
            interactionListener.onAdExposure();
        }
        if (mediaListener != null) {
            mediaListener.onVideoStart();
        }
        SdkHandler.runOnMainThread(() -> {
            if (mediaListener != null) {
                mediaListener.onVideoCompleted();
            }
            if (interactionListener instanceof RewardInteractionListener) {
                Map<String, Object> reward = new HashMap<>();
                reward.put("rewardVerify", true);
                ((RewardInteractionListener) interactionListener).onReward(reward);
            }
        });
    }
}
