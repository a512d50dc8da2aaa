/*
 * Relays a rewarded video's playback events to the owning RewardVideoAdapter: reward, skip, click,
 * render failure, show and close. Each event becomes one report call with its arguments unchanged.
 * The exception is reward verification, which is filtered before it is forwarded.
 */
package com.elvazo.ltsdk.adapter.imp.splash2;

import com.elvazo.ltsdk.core.load.rewardvideo.LTAdRewardVideoEventListener;

import java.util.Map;

public final class RewardVideoEventListener implements LTAdRewardVideoEventListener {
    public final RewardVideoAdapter adapter;

    public RewardVideoEventListener(RewardVideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, Map bundle) {
        // A reward is notified only when verification succeeds. The bundle map is not read, and a
        // failed verification sends nothing.
        if (rewardVerify) {
            adapter.callRewardVerify();
        }
    }

    @Override
    public void onSkip() {
        adapter.callAdSkip();
    }

    @Override
    public void onAdClicked() {
        adapter.callAdClick();
    }

    @Override
    public void onAdRenderFail(int code, String errorMessage) {
        adapter.callShowFail(code, errorMessage);
    }

    @Override
    public void onAdShow() {
        adapter.callAdShow();
    }

    @Override
    public void onClosed() {
        adapter.callAdClose();
    }
}
