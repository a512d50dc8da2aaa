/*
 * Runs when the caller's close view for a bound feed ad is clicked. It reports the close and then
 * destroys the adapter's ads.
 */
package com.elvazo.ltsdk.adapter.imp.ads3;

import android.view.View;

/**
 * 描述:自绑定 - 关闭按钮点击
 */
public final class FeedCloseClickListener implements View.OnClickListener {

    public final DrawFeedAdapter adapter;

    public FeedCloseClickListener(DrawFeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.callAdClose();
        adapter.destroy();
    }
}
