package com.elvazo.ltsdk.core.view.holder.custom;

import android.view.View;
import android.view.ViewGroup;

/**
 * The host's own layout for a draw ad: the root the ad is rendered into and the view that closes it.
 */
public class DrawAdCustomHolder {

    private final ViewGroup rootView;
    private final View closeView;

    public DrawAdCustomHolder(ViewGroup rootView, View closeView) {
        this.rootView = rootView;
        this.closeView = closeView;
    }

    public ViewGroup getRootView() {
        return rootView;
    }

    public View getCloseView() {
        return closeView;
    }

    /** Makes the host's layout visible once the ad is in it. */
    public void showAd() {
        rootView.setVisibility(View.VISIBLE);
    }
}
