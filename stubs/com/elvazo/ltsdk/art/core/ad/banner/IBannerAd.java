/* Stand-in for the MeiShu network SDK's IBannerAd: a loaded banner. */
package com.elvazo.ltsdk.art.core.ad.banner;

import android.view.ViewGroup;

import com.elvazo.ltsdk.art.core.ad.AdDataBean;
import com.elvazo.ltsdk.art.core.loader.InteractionListener;

public interface IBannerAd {
    boolean isAdValid();

    void showAd(ViewGroup container);

    void setInteractionListener(InteractionListener listener);

    AdDataBean getData();
}
