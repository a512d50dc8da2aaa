/*
 * Relays the show and click events of a self-rendered feed ad, laid out from the custom holder, to
 * DrawFeedAdapter. Closing is reported separately, by ExpressCloseClickListener.
 */
package com.elvazo.ltsdk.adapter.imp.ads3;

import com.elvazo.ltsdk.core.zl.adsdk.ltmbzlapi.LTMBZLFeed;

/**
 * 描述: 自渲染 - 交互回调
 */
public final class DrawFeedInteractionListener implements LTMBZLFeed.AdInteractionListener {

    public final DrawFeedAdapter adapter;

    public DrawFeedInteractionListener(DrawFeedAdapter adapter) {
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
