/*
 * Receives the result of a template ad request for DrawFeedAdapter. It stores the first returned
 * ad and reports that ad's eCPM, or passes a failure on to callLoadFail.
 */
package com.elvazo.ltsdk.adapter.imp.ads3;

import com.elvazo.ltsdk.core.zl.adsdk.ltmbzlapi.LTMBZLNativeExpress;
import com.elvazo.ltsdk.core.zl.adsdk.ltmbzlinter.LTMBZLAdNative;

import java.util.List;

/**
 * 描述: 原生模板 - 加载回调
 */
public final class NativeExpressLoadListener implements LTMBZLAdNative.NativeExpressAdLoadListener {

    public final DrawFeedAdapter adapter;

    public NativeExpressLoadListener(DrawFeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onError(int code, String message) {
        adapter.callLoadFail(code, message);
    }

    @Override
    public void onNativeExpressAdLoad(List list) {
        // A null or empty list counts as a load failure with code 0.
        if (list == null || list.isEmpty()) {
            adapter.callLoadFail(0, "广告请求成功但无返回");
            return;
        }
        // 广告加载成功，这里只取一条
        LTMBZLNativeExpress nativeAd = (LTMBZLNativeExpress) list.get(0);
        // Storing the template ad and clearing feedAd leaves only one ad kind set, and
        // DrawFeedAdapter branches on which one that is.
        adapter.expressAd = nativeAd;
        adapter.feedAd = null;
        adapter.callLoadSuccess(adapter.expressAd.getEcpm(), "");
    }
}
