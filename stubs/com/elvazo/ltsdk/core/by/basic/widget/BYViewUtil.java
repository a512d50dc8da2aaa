/* Stand-in for the BeiYe network SDK's BYViewUtil: reports a view's visibility when it is attached. */
package com.elvazo.ltsdk.core.by.basic.widget;

import android.view.View;

public class BYViewUtil {
    public interface VisChangeListener {
        void onChange(View view, boolean isVisible);
    }

    public void onVisibilityChange(final View view, final VisChangeListener listener) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) { listener.onChange(v, v.isShown()); }

            @Override
            public void onViewDetachedFromWindow(View v) { listener.onChange(v, false); }
        });
    }
}
