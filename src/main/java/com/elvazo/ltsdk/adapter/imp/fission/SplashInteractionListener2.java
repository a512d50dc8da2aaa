/*
 * Forwards a shown splash's events to its SplashAdapter. Show failures and skips are each followed
 * by notifyClosed, so every way a splash ends also runs the close callback.
 */
package com.elvazo.ltsdk.adapter.imp.fission;

import android.view.View;

import com.elvazo.ltsdk.core.fs.api.interfaces.IFissionSplash;

public final class SplashInteractionListener2 implements IFissionSplash.SplashInteractionListener {
    public final SplashAdapter adapter;

    public SplashInteractionListener2(SplashAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onShow() {
        this.adapter.completeAd();
    }

    public final void onShowFailed(int code, String message) {
        this.adapter.notifyRenderFail(code, message);
        this.adapter.notifyClosed();
    }

    public final void onClose() {
        this.adapter.notifyClosed();
    }

    public final void onClick(View view) {
        this.adapter.notifyClick();
    }

    public final void onSkip() {
        this.adapter.notifySkip();
        this.adapter.notifyClosed();
    }

    /**
     * Presenting raises no adapter callback; a show is reported only through onShow.
     */
    public final void onPresent() {
    }
}
