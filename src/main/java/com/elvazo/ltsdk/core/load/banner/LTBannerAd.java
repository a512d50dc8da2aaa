/*
 * A loaded banner: the host sets its event listener, then shows it in a container.
 */
package com.elvazo.ltsdk.core.load.banner;

import android.view.ViewGroup;

import com.elvazo.ltsdk.core.load.slot.LTBaseAd;

public interface LTBannerAd extends LTBaseAd {

    void setLTAdEventListener(LTAdBannerEventListener listener);

    void showAd(ViewGroup container);
}
