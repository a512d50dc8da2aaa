/* Stand-in for the BeiYe network SDK's AdTouchSource: the touch hook handed to click areas. */
package com.elvazo.ltsdk.core.by.core.widget;

import android.view.MotionEvent;
import android.view.View;

public class AdTouchSource {
    public interface TouchListener {
        void onTouch(View view, MotionEvent event);
    }
}
