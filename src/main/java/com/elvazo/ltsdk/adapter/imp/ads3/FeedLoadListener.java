/*
 * Receives the result of a self-rendered feed ad request for DrawFeedAdapter. On success it keeps
 * only the first ad and reports that ad's eCPM; otherwise it calls callLoadFail.
 */
package com.elvazo.ltsdk.adapter.imp.ads3;

import com.elvazo.ltsdk.core.zl.adsdk.ltmbzlapi.LTMBZLFeed;
import com.elvazo.ltsdk.core.zl.adsdk.ltmbzlinter.LTMBZLAdNative;

import java.util.List;

/**
 * 描述: 原生自渲染 - 加载回调
 */
public final class FeedLoadListener implements LTMBZLAdNative.FeedAdLoadListener {

    public final DrawFeedAdapter adapter;

    public FeedLoadListener(DrawFeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onError(int code, String message) {
        adapter.callLoadFail(code, message);
    }

    @Override
    public void onFeedAdLoad(List list) {
        if (list == null || list.isEmpty()) {
            adapter.callLoadFail(0, "广告请求成功但无返回");
            return;
        }
        // 广告加载成功，这里只取一条
        LTMBZLFeed nativeAd = (LTMBZLFeed) list.get(0);
        // expressAd must be cleared because DrawFeedAdapter checks expressAd first, so a leftover
        // template ad would hide this feed ad.
        adapter.expressAd = null;
        adapter.feedAd = nativeAd;
        adapter.callLoadSuccess(adapter.feedAd.getEcpm(), "");
    }
}
