/*
 * Handles the close view of the custom holder layout for a self-rendered ad. It reports the close
 * first and then destroys the adapter's ads.
 */
package com.elvazo.ltsdk.adapter.imp.ads3;

import android.view.View;

/**
 * 描述: 自渲染 - 关闭按钮点击
 */
public final class ExpressCloseClickListener implements View.OnClickListener {

    public final DrawFeedAdapter adapter;

    public ExpressCloseClickListener(DrawFeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.callAdClose();
        adapter.destroy();
    }
}
