/* Stand-in for the BeiYe network SDK's NativeAdContainer: the frame a self-render ad is bound into. */
package com.elvazo.ltsdk.core.by.core.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdContainer extends FrameLayout {
    public NativeAdContainer(Context context) {
        super(context);
    }
}
