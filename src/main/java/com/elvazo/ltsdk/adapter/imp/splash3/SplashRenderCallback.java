/*
 * Forwards splash3 render and display events to the SplashAdapter. A successful render counts as
 * the show, and a render failure becomes a show failure. The countdown ending and the user
 * skipping both report skip followed by close, so the host sees the same sequence either way.
 */
package com.elvazo.ltsdk.adapter.imp.splash3;

import com.elvazo.ltsdk.core.by.core.model.ADClickJumpInf;
import com.elvazo.ltsdk.core.by.core.splash.LTAdSplashRenderListener;
import com.elvazo.ltsdk.core.by.util.ADError;

public final class SplashRenderCallback implements LTAdSplashRenderListener {
    public final SplashAdapter adapter;

    public SplashRenderCallback(SplashAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClicked(ADClickJumpInf clickJumpInf) {
        adapter.notifyClick();
    }

    @Override
    public final void onCountDown() {
        adapter.notifySkip();
        adapter.notifyClosed();
    }

    @Override
    public final void onRenderFail(ADError error) {
        // A null error is reported as code 0 with message "render fail".
        adapter.notifyRenderFail(error == null ? 0 : error.code, error == null ? "render fail" : error.msg);
    }

    @Override
    public final void onRenderSuccess() {
        adapter.completeAd();
    }

    @Override
    public final void onSkip() {
        adapter.notifySkip();
        adapter.notifyClosed();
    }
}
