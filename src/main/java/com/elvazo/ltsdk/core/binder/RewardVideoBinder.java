package com.elvazo.ltsdk.core.binder;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.elvazo.ltsdk.core.bean.bodys.reward.RewardVerifyBody;
import com.elvazo.ltsdk.core.bean.response.Bid;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.bean.response.Result;
import com.elvazo.ltsdk.core.load.rewardvideo.LTAdRewardVideoEventListener;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;
import com.elvazo.ltsdk.core.report.RewardReporter;
import com.elvazo.ltsdk.utils.AsyncExecutor;

import java.util.Collections;

/**
 * Plays an own-exchange reward video over the activity's content. When the video's duration has passed the
 * reward is granted: the host hears of it and the reward check goes to the server. Closing earlier is a skip.
 */
public final class RewardVideoBinder extends AdBinder<LTAdRewardVideoEventListener> {

    /** How long an ad without a video duration plays before it rewards. */
    public static final int DEFAULT_SECONDS = 15;

    public boolean rewarded;

    public RewardVideoBinder(LTAdSlot slot, ConfigModel configModel, Result result, LTAdRewardVideoEventListener listener) {
        super(slot, configModel, result, listener);
    }

    public void showAd(Activity activity) {
        Bid bid = result.getBid();
        FrameLayout frame = new FrameLayout(activity);
        frame.setBackgroundColor(Color.BLACK);
        LinearLayout material = (LinearLayout) createAdView(activity);
        if (bid.getVideo() != null && bid.getVideo().getUrl() != null) {
            VideoView video = new VideoView(activity);
            video.setVideoURI(Uri.parse(bid.getVideo().getUrl()));
            material.removeViewAt(0);
            material.addView(video, 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
            video.start();
        }
        frame.addView(material);
        closeButton(activity, frame);
        adView = frame;
        activity.addContentView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        shown();
        int seconds = bid.getVideo() != null && bid.getVideo().getDuration() > 0 ? bid.getVideo().getDuration() : DEFAULT_SECONDS;
        AsyncExecutor.runOnMain(this::reward, seconds * 1000L);
    }

    /** The video played to its end: the reward is granted and checked with the server. */
    public void reward() {
        if (destroyed || closed || rewarded) {
            return;
        }
        rewarded = true;
        listener.onRewardVerify(true, Collections.emptyMap());
        RewardVerifyBody body = new RewardVerifyBody();
        body.mediaSiteId = configModel != null && configModel.getMediaSiteBean() != null ? configModel.getMediaSiteBean().getId() : null;
        body.adId = slot.getBuilder().getMediaNetworkAdId();
        body.upSiteId = result.getBid().getUpSiteId();
        body.time = System.currentTimeMillis();
        RewardReporter.sendReward(body);
    }

    @Override
    public void close() {
        if (!rewarded && !closed) {
            listener.onSkip();
        }
        super.close();
    }
}
