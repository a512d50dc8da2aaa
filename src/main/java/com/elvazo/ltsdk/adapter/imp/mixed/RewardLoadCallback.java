/*
 * Receives reward video load results and forwards them to the owning RewardVideoAdapter. A load
 * with both ad and data stores the ad on the adapter, attaches a RewardInteractionCallback for
 * later playback events and reports the price. Every failure becomes a callLoadFail, including a
 * success with no ad or no data, using the loader's code and message or a code-0 fallback.
 */
package com.elvazo.ltsdk.adapter.imp.mixed;

import com.elvazo.ltsdk.art.core.ad.reward.RewardAdLoadListener;
import com.elvazo.ltsdk.art.core.ad.reward.RewardVideoAd;
import com.elvazo.ltsdk.art.core.utils.AdError;

public final class RewardLoadCallback implements RewardAdLoadListener {
    public final RewardVideoAdapter adapter;

    @Override
    public void onRenderSuccess(Object obj) {
        RewardVideoAd rewardVideoAd = (RewardVideoAd) obj;
    }

    public RewardLoadCallback(RewardVideoAdapter rewardVideoAdapter) {
        this.adapter = rewardVideoAdapter;
    }

    @Override
    public void onLoadFail(AdError adError) {
        // A null error still reports failure, with code 0 and a fixed message, so the adapter
        // always hears back.
        if (adError != null) {
            this.adapter.callLoadFail(adError.getCode(), adError.getMessage());
        } else {
            this.adapter.callLoadFail(0, "ltmb - ms - load error");
        }
    }

    @Override
    public void onAdFail(Object obj, AdError adError, int i) {
        RewardVideoAd rewardVideoAd = (RewardVideoAd) obj;
        if (adError != null) {
            this.adapter.callLoadFail(adError.getCode(), adError.getMessage());
        } else {
            this.adapter.callLoadFail(0, "ltmb - ms - error");
        }
    }

    @Override
    public void onLoadSuccess(Object obj) {
        RewardVideoAd rewardVideoAd = (RewardVideoAd) obj;
        // Both the ad and its data must exist because the price is read from the data; otherwise
        // control falls through to the code-0 failure below.
        if (rewardVideoAd != null && rewardVideoAd.getData() != null) {
            this.adapter.rewardAd = rewardVideoAd;
            rewardVideoAd.setInteractionListener(new RewardInteractionCallback(this.adapter));
            // The ad's price is reported as the bid value.
            this.adapter.callLoadSuccess(rewardVideoAd.getData().getPrice(), "");
            return;
        }
        this.adapter.callLoadFail(0, "ms not ad..");
    }
}
