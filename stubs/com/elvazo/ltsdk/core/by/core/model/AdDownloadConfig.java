/* Stand-in for the BeiYe network SDK's AdDownloadConfig: where and how the download-info row goes. */
package com.elvazo.ltsdk.core.by.core.model;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.elvazo.ltsdk.core.by.basic.itf.BYAbsCallBack;
import com.elvazo.ltsdk.core.by.core.widget.AdTouchSource;

public class AdDownloadConfig {
    public ViewGroup container;
    public RelativeLayout.LayoutParams layoutParams;
    public BYAbsCallBack<Integer> clickCallback;
    public AdTouchSource.TouchListener touchListener;
    public boolean showBorder;
}
