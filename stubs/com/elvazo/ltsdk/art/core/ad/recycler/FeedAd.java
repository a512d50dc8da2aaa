/* Stand-in for the MeiShu network SDK's FeedAd: one loaded feed ad. */
package com.elvazo.ltsdk.art.core.ad.recycler;

public interface FeedAd {
}
