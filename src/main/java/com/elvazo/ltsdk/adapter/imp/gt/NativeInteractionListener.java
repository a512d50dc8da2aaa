/*
 * Forwards the show and click of a bound AdGain native ad to NativeDrawAdapter.
 */
package com.elvazo.ltsdk.adapter.imp.gt;

import com.elvazo.ltsdk.gt.api.NativeAdData;

public final class NativeInteractionListener implements NativeAdData.InteractionListener {
    public final NativeDrawAdapter adapter;

    public NativeInteractionListener(NativeDrawAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdShow() {
        adapter.callAdShow();
    }

    @Override
    public void onAdClick() {
        adapter.callAdClick();
    }
}
