/*
 * Performs the ad binding that bindViewForInteraction deferred because the ad view had no parent
 * yet. On attach, it swaps the view in its parent for a NativeAdContainer that holds it, and binds
 * the ad data to that container with the stored click views. It reads the context, adView,
 * clickViews and nativeAdData that the adapter stored earlier.
 */
package com.elvazo.ltsdk.adapter.imp.splash3;

import android.view.View;
import android.view.ViewGroup;

import com.elvazo.ltsdk.core.by.core.widget.NativeAdContainer;

public final class NativeAttachListener implements View.OnAttachStateChangeListener {
    public final NativeDrawAdapter adapter;

    public NativeAttachListener(NativeDrawAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        // The listener is removed first so that the binding runs at most once per registration.
        adapter.adView.removeOnAttachStateChangeListener(adapter.attachListener);
        // Nothing is bound once the adapter has been destroyed and its ad data released.
        if (adapter.nativeAdData == null) {
            return;
        }
        // If the view is attached without a ViewGroup parent, nothing is bound, and the listener
        // has already been removed.
        if (adapter.adView.getParent() instanceof ViewGroup) {
            ViewGroup parentViewGroup = (ViewGroup) adapter.adView.getParent();
            parentViewGroup.removeView(adapter.adView);
            NativeAdContainer container = new NativeAdContainer(adapter.context);
            container.addView(adapter.adView);
            adapter.nativeAdData.bindAdToView(adapter.context, container, adapter.clickViews);
            // The container is appended at the end of the parent's children, not at the ad view's
            // original index.
            parentViewGroup.addView(container);
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
    }
}
