/* Stand-in for the MeiShu network SDK's InteractionListener: click, close and exposure of a shown ad. */
package com.elvazo.ltsdk.art.core.loader;

public interface InteractionListener {
    void onAdClicked();

    void onAdClosed();

    void onAdExposure();
}
