/* Stand-in for the BeiYe network SDK's MotionInteractionHelper: no shake or swipe sensors; the area takes touches. */
package com.elvazo.ltsdk.core.by.util;

import android.view.View;
import android.widget.RelativeLayout;

import com.elvazo.ltsdk.core.by.core.AdBaseView;
import com.elvazo.ltsdk.core.by.core.model.AdModel;

public class MotionInteractionHelper {
    public static void attach(AdBaseView host, AdModel model, RelativeLayout area, View.OnTouchListener listener) {
        if (area != null) area.setOnTouchListener(listener);
    }
}
