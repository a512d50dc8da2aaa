/*
 * Stand-in for the BeiYe network SDK's reward video screen for the ad handed over in rewardAd.
 * No video is decoded: the video counts as played after the ad's duration, which gives the
 * reward. The close mark before that asks through the SDK's RewardBreakDialog whether to give
 * up the reward; after it, it closes.
 */
package com.elvazo.ltsdk.core.by.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elvazo.ltsdk.core.by.core.AdDispatcher;
import com.elvazo.ltsdk.core.by.core.rewardvideo.LTAdRewardResult;
import com.elvazo.ltsdk.core.by.core.rewardvideo.RewardAdListener2;
import com.elvazo.ltsdk.core.by.core.rewardvideo.RewardBreakDialog;
import com.elvazo.ltsdk.core.by.core.rewardvideo.RewardVideoADListener;
import com.elvazo.ltsdk.core.by.listener.AdEventListener;
import com.elvazo.ltsdk.core.by.thirdParty.glide.Glide;

public class BaseRewardActivity extends Activity {
    public static RewardAdListener2 rewardAd;
    RewardAdListener2 ad;
    boolean completed;
    final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ad = rewardAd;
        rewardAd = null;
        if (ad == null) {
            finish();
            return;
        }
        RelativeLayout root = new RelativeLayout(this);
        ImageView image = new ImageView(this);
        Glide.with(this).load(ad.getModel().imageUrls.get(0)).into(image);
        root.addView(image, new RelativeLayout.LayoutParams(-1, -1));
        new AdDispatcher(this, null).addCloseButton(root, v -> onCloseClicked(), 2);
        setContentView(root);
        ad.getShownCallback().call();
        RewardVideoADListener l = ad.getListener();
        if (l != null) l.onADExposure();
        handler.postDelayed(this::onVideoComplete, ad.getModel().duration * 1000L);
    }

    void onVideoComplete() {
        completed = true;
        LTAdRewardResult result = new LTAdRewardResult();
        result.rewarded = true;
        result.videoComplete = true;
        ad.setResult(result);
        RewardVideoADListener l = ad.getListener();
        if (l != null) {
            l.onVideoComplete();
            l.onReward(result);
        }
    }

    void onCloseClicked() {
        if (completed) {
            close();
            return;
        }
        new RewardBreakDialog(this, new AdEventListener() {
            @Override
            public void confirm() {
                close();
            }

            @Override
            public void cancel() {
            }
        }).show();
    }

    void close() {
        handler.removeCallbacksAndMessages(null);
        RewardVideoADListener l = ad.getListener();
        if (l != null) l.onADClosed();
        ad.getDestroyCallback().call();
        finish();
    }
}
