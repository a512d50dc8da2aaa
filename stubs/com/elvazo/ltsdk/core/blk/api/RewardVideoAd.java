// Stand-in for the BLK network SDK's reward video, shown over the Activity; closing it grants the reward first.
package com.elvazo.ltsdk.core.blk.api;

import android.app.Activity;
import android.view.ViewGroup;

public final class RewardVideoAd extends BaseAd {
    public RewardVideoAd(AdRequest request, AdListener listener) {
        super(request, listener);
    }

    public void showAd(Activity activity) {
        present((ViewGroup) activity.findViewById(android.R.id.content), false);
    }
}
