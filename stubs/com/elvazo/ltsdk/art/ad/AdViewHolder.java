/* Stand-in for the MeiShu network SDK's AdViewHolder: holds the video-loaded listener type of a media view. */
package com.elvazo.ltsdk.art.ad;

public class AdViewHolder {
    public interface OnVideoLoadedListener {
        void onVideoLoaded();
    }
}
