/* Stand-in for the BeiYe network SDK's ClickAssistant: passes the container's touches to the hook. */
package com.elvazo.ltsdk.core.by.core;

import android.view.ViewGroup;

import com.elvazo.ltsdk.core.by.core.widget.AdTouchSource;

public class ClickAssistant {
    public void init(AdBaseView host, Object interceptConfig) {
    }

    public void bind(AdBaseView host, ViewGroup container, final AdTouchSource.TouchListener listener) {
        container.setOnTouchListener((v, event) -> {
            listener.onTouch(v, event);
            return false;
        });
    }
}
