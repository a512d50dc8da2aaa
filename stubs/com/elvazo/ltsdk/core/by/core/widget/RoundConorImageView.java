/* Stand-in for the BeiYe network SDK's RoundConorImageView: a plain ImageView that keeps its corner radius. */
package com.elvazo.ltsdk.core.by.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundConorImageView extends ImageView {
    int conorRadius;

    public RoundConorImageView(Context context) {
        super(context);
    }

    public RoundConorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setConorRadius(int radius) {
        this.conorRadius = radius;
    }
}
