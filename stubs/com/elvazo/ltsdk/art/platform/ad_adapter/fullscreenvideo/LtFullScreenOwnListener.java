/* Stand-in for the MeiShu network SDK's LtFullScreenOwnListener: what an own full-screen video delegate reports to its adapter. */
package com.elvazo.ltsdk.art.platform.ad_adapter.fullscreenvideo;

import com.elvazo.ltsdk.art.core.utils.AdError;
import com.elvazo.ltsdk.art.platform.ad_adapter.FullScreenVideoAdWrapper;

public interface LtFullScreenOwnListener {
    void onLoadFail(AdError adError);

    void onLoadSuccess(FullScreenVideoAdWrapper ad);

    void onAdFail(FullScreenVideoAdWrapper ad, AdError adError, int adStatus);

    void onRenderSuccess(FullScreenVideoAdWrapper ad);
}
