/*
 * Relays the show and click events of a feed ad bound to the caller's views through
 * bindViewForInteraction. Closing comes from FeedCloseClickListener on the caller's close view.
 */
package com.elvazo.ltsdk.adapter.imp.ads3;

import com.elvazo.ltsdk.core.zl.adsdk.ltmbzlapi.LTMBZLFeed;

/**
 * 描述: 自绑定 - 交互回调
 */
public final class BoundFeedInteractionListener implements LTMBZLFeed.AdInteractionListener {

    public final DrawFeedAdapter adapter;

    public BoundFeedInteractionListener(DrawFeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdShow() {
        adapter.callAdShow();
    }

    @Override
    public void onAdClicked() {
        adapter.callAdClick();
    }
}
