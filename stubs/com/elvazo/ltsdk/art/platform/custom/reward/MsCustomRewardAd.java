/* Stand-in for the MeiShu network SDK's custom reward video ad: what a host gets for a reward video source; showAd goes to its adapter. */
package com.elvazo.ltsdk.art.platform.custom.reward;

import android.app.Activity;

import com.elvazo.ltsdk.art.core.ad.AdDataBean;
import com.elvazo.ltsdk.art.core.ad.reward.RewardAdMediaListener;
import com.elvazo.ltsdk.art.core.ad.reward.RewardVideoAd;
import com.elvazo.ltsdk.art.core.loader.InteractionListener;
import com.elvazo.ltsdk.art.platform.custom.Prices;

public class MsCustomRewardAd implements RewardVideoAd {
    private final MsCustomRewardAdapter adapter;
    InteractionListener interactionListener;
    RewardAdMediaListener mediaListener;
    private boolean destroyed;

    public MsCustomRewardAd(MsCustomRewardAdapter adapter) {
        this.adapter = adapter;
    }

    @Override public boolean isAdValid() { return !destroyed; }

    @Override
    public void destroy() {
        destroyed = true;
        adapter.destroy();
    }

    @Override public void showAd(Activity activity) { adapter.showAd(activity); }
    @Override public void setInteractionListener(InteractionListener listener) { interactionListener = listener; }
    @Override public void setMediaListener(RewardAdMediaListener listener) { mediaListener = listener; }
    @Override public AdDataBean getData() { return new AdDataBean(Prices.of(adapter.getSdkAdInfo())); }
}
