/*
 * Forwards a shown Ptg ad's events to its FanWei adapter; the reward reaches only a reward video.
 */
package com.elvazo.ltsdk.adapter.imp.fanwei;

import com.elvazo.ltsdk.adapter.base.BaseFormatAdapter;
import com.elvazo.ltsdk.adapter.base.rewardvideo.BaseRewardVideoAdapter;
import com.elvazo.ltsdk.core.fy.adsdk.lib.interf.PtgAd;

/**
 * Used by the FanWei banner, draw, interstitial and reward video adapters, and typed to
 * BaseFormatAdapter so that one listener fits every format; each adapter attaches a new one just
 * before it shows.
 */
public final class FanWeiAdListener implements PtgAd.InteractionListener {
    public final BaseFormatAdapter<?, ?> adapter;

    public FanWeiAdListener(BaseFormatAdapter<?, ?> adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdShow() {
        adapter.callAdShow();
    }

    @Override
    public void onAdClicked() {
        adapter.callAdClick();
    }

    @Override
    public void onAdClose() {
        adapter.callAdClose();
    }

    @Override
    public void onRewardVerify() {
        // Only a reward video adapter has callRewardVerify, so for any other format the reward
        // event is dropped.
        if (adapter instanceof BaseRewardVideoAdapter) {
            ((BaseRewardVideoAdapter) adapter).callRewardVerify();
        }
    }
}
