// Stand-in for the AdGain network SDK (gt.api): one image of a native ad.
package com.elvazo.ltsdk.gt.api;

public interface AdGainImage {
    String getImageUrl();

    int getWidth();

    int getHeight();
}
