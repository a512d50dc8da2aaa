/*
 * Forwards a shown splash's events to its SplashAdapter. Show failures and skips are each followed
 * by callAdClose, so every way a splash ends also runs the close callback.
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
        this.adapter.callAdShow();
    }

    public final void onShowFailed(int code, String message) {
        this.adapter.callShowFail(code, message);
        this.adapter.callAdClose();
    }

    public final void onClose() {
        this.adapter.callAdClose();
    }

    public final void onClick(View view) {
        this.adapter.callAdClick();
    }

    public final void onSkip() {
        this.adapter.callAdSkip();
        this.adapter.callAdClose();
    }

    /**
     * Presenting raises no adapter callback; a show is reported only through onShow.
     */
    public final void onPresent() {
    }
}
