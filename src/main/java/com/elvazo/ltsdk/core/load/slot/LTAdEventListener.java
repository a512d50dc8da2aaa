package com.elvazo.ltsdk.core.load.slot;

/**
 * The display events that every format's event listener hears.
 */
public interface LTAdEventListener {

    void onAdRenderFail(int code, String message);

    void onAdShow();

    void onAdClicked();

    void onClosed();
}
