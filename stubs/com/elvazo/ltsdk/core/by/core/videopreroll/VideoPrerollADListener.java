/* Stand-in for the BeiYe network SDK's VideoPrerollADListener. */
package com.elvazo.ltsdk.core.by.core.videopreroll;

import com.elvazo.ltsdk.core.by.listener.BaseListener;

public interface VideoPrerollADListener extends BaseListener {
    void onRenderSuccess(VideoPrerollADView view);

    void onRenderFail(VideoPrerollADView view);

    void onADExposure(VideoPrerollADView view);

    void onADClicked(VideoPrerollADView view);
}
