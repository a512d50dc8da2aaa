/* Stand-in for the MeiShu network SDK's LtRecyclerOwnListener: what an own feed delegate reports to its adapter. */
package com.elvazo.ltsdk.art.platform.ad_adapter.recycler;

import com.elvazo.ltsdk.art.core.ad.recycler.FeedAd;
import com.elvazo.ltsdk.art.core.utils.AdError;

import java.util.List;

public interface LtRecyclerOwnListener {
    void onLoadFail(AdError adError);

    void onLoadSuccess(List<FeedAd> ads);

    void onAdFail(List<FeedAd> ads, AdError adError, int index);

    void onRenderSuccess(List<FeedAd> ads);
}
