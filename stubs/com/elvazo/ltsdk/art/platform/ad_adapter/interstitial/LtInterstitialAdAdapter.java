/* Stand-in for the MeiShu network SDK's LtInterstitialAdAdapter: one own interstitial; showAd shows its feed ad through the SDK's own FeedChangeIntertitial. */
package com.elvazo.ltsdk.art.platform.ad_adapter.interstitial;

import android.app.Activity;

import com.elvazo.ltsdk.art.core.ad.AdDataBean;
import com.elvazo.ltsdk.art.core.ad.interstitial.InterstitialAd;
import com.elvazo.ltsdk.art.core.loader.InteractionListener;
import com.elvazo.ltsdk.art.platform.custom.CustomInfo;
import com.elvazo.ltsdk.art.platform.custom.ca.intertitial.FeedChangeIntertitial;
import com.elvazo.ltsdk.art.platform.custom.ca.intertitial.IntertitialChangeAdapter;
import com.elvazo.ltsdk.art.platform.custom.recycler.MsCustomRecyclerFeedAd;

public class LtInterstitialAdAdapter implements InterstitialAd {
    public final InterstitialAdDelegate delegate;
    private final MsCustomRecyclerFeedAd feedAd;
    public InteractionListener interactionListener;

    public LtInterstitialAdAdapter(InterstitialAdDelegate delegate, MsCustomRecyclerFeedAd feedAd) {
        this.delegate = delegate;
        this.feedAd = feedAd;
    }

    public void render() {
        delegate.adSource = System.currentTimeMillis();
        delegate.ownListener.onRenderSuccess(this);
    }

    @Override
    public void showAd(Activity activity) {
        FeedChangeIntertitial ad = new FeedChangeIntertitial(new IntertitialChangeAdapter(delegate.getAdLoader(), this));
        ad.createIntertitialAd(activity, feedAd, delegate.getAdLoader().getAdSlot(), new CustomInfo());
        ad.showAd(activity);
    }

    @Override
    public boolean isAdValid() { return true; }

    @Override
    public void setInteractionListener(InteractionListener listener) { interactionListener = listener; }

    @Override
    public AdDataBean getData() { return new AdDataBean(delegate.adSlot.getEcpm()); }
}
