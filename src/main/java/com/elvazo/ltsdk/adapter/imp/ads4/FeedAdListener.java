/*
 * Forwards feed ad events to a NativeDrawAdapter: load success with its price, load failures and
 * render (show) failures with the SDK's full error text, and exposure, click and close. On render success it
 * stores the rendered view in the adapter's feedView, checks the adapter's feedAd and that view,
 * detaches the view from any old parent and adds it to the adapter's container.
 */
package com.elvazo.ltsdk.adapter.imp.ads4;

import android.view.View;
import android.view.ViewGroup;

import com.elvazo.ltsdk.core.mt.core.config.LTAdAdError;
import com.elvazo.ltsdk.core.mt.core.feed.LTAdFeedListener;
import com.elvazo.ltsdk.utils.AdViewUtils;

public final class FeedAdListener implements LTAdFeedListener {
    public final NativeDrawAdapter adapter;

    public FeedAdListener(NativeDrawAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onAdLoadSuccess(final double price) {
        this.adapter.callLoadSuccess(price, "");
    }

    @Override
    public final void onAdLoadFailure(final LTAdAdError error) {
        // A null error still produces a failure report, with a fixed message in place of the SDK
        // text.
        this.adapter.callLoadFail(0, error != null ? error.getFullErrorInfo() : "unknown error");
    }

    @Override
    public final void onAdExposure() {
        this.adapter.callAdShow();
    }

    @Override
    public final void onAdShowFailure(final LTAdAdError error) {
    }

    @Override
    public final void onAdClick() {
        this.adapter.callAdClick();
    }

    @Override
    public final void onAdRenderSuccess(final View view) {
        adapter.feedView = view;

        if (this.adapter.feedAd == null) {
            adapter.callShowFail(0, "ad data is null");
            return;
        }

        final ViewGroup container = this.adapter.container;

        if (!this.adapter.feedAd.isAdValid()) {
            adapter.callShowFail(0, "express ad is null or invalid");
        } else if (this.adapter.feedView == null) {
            adapter.callShowFail(0, "express ad view is null");
        } else {
            try {
                // Android rejects adding a view that already has a parent, so it is detached
                // first; any exception from adding is reported as an error.
                AdViewUtils.removeFromParent(this.adapter.feedView);
                container.addView(this.adapter.feedView);
            } catch (final Exception e) {
                adapter.callShowFail(0, "add express view error: " + e.getMessage());
            }
        }
    }

    @Override
    public final void onAdRenderFailure(final LTAdAdError error) {
        adapter.callShowFail(0, error != null ? error.getFullErrorInfo() : "render error");
    }

    @Override
    public final void onAdClose() {
        this.adapter.callAdClose();
    }
}
