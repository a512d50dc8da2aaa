/* Stand-in for the MeiShu network SDK's IFullScreenVideoAd: a loaded full-screen video. */
package com.elvazo.ltsdk.art.core.ad.fullscreenvideo;

import android.app.Activity;

public interface IFullScreenVideoAd {
    void showAd(Activity activity);
}
