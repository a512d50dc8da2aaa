/*
 * Finishes showing a template ad once it has rendered. The ad view is taken from the adapter's
 * expressAd and added to the container captured when showing began. A render failure becomes a
 * show error that keeps the failure's code and message.
 */
package com.elvazo.ltsdk.adapter.imp.ads3;

import android.view.View;
import android.view.ViewGroup;

import com.elvazo.ltsdk.core.zl.adsdk.ltmbzlapi.LTMBZLNativeExpress;
import com.elvazo.ltsdk.utils.AdViewUtils;

/**
 * 描述: 模板 - 渲染监听
 */
public final class ExpressRenderListener implements LTMBZLNativeExpress.RenderListener {

    public final DrawFeedAdapter adapter;
    public final ViewGroup container;

    public ExpressRenderListener(DrawFeedAdapter adapter, ViewGroup container) {
        this.adapter = adapter;
        this.container = container;
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // The view passed to the callback is not used; the ad's own view is fetched instead, and a
        // null view is reported as a show error.
        View expressView = adapter.expressAd.getAdView();
        if (expressView == null) {
            adapter.callShowFail(0, "express ad view is null after render");
            return;
        }
        AdViewUtils.removeFromParent(expressView);
        container.addView(expressView);
    }

    @Override
    public void onRenderFail(View view, int code, String msg) {
        adapter.callShowFail(code, msg);
    }
}
