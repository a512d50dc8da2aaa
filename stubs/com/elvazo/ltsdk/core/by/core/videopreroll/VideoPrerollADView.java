/* Stand-in for the BeiYe network SDK's VideoPrerollADView: one ad of a pre-roll, rendered by the SDK's VideoPrerollADViewImp. */
package com.elvazo.ltsdk.core.by.core.videopreroll;

public class VideoPrerollADView {
    VideoPrerollADViewImp impl;

    public void render() {
        impl.render2();
    }

    public void prepare() {
        impl.preloadResources();
    }

    public void destroy() {
        impl.destroy();
    }
}
