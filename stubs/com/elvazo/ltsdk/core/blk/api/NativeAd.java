// Stand-in for the BLK network SDK's self-render (native) ad: its data is built from the request; registering the
// host's views reports the show, and a tap on a registered view reports a click.
package com.elvazo.ltsdk.core.blk.api;

import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

public final class NativeAd extends BaseAd {
    public NativeAd(AdRequest request, AdListener listener) {
        super(request, listener);
    }

    public NativeAdData getNativeAdData() {
        if (!isReady()) {
            return null;
        }
        AFImage image = new AFImage() {
            public String getImageUrl() { return "http://127.0.0.1/blk/" + request.getCodeId() + ".png"; }
            public int getWidth() { return 1280; }
            public int getHeight() { return 720; }
        };
        return new NativeAdData() {
            public String getTitle() { return "BLK ad " + request.getCodeId(); }
            public String getDesc() { return "BLK native ad"; }
            public String getIconUrl() { return image.getImageUrl(); }
            public List getImageList() { return Collections.singletonList(image); }
            public int getAdInteractiveType() { return 2; }
            public int getVideoWidth() { return 0; }
            public int getVideoHeight() { return 0; }
            public long getVideoDuration() { return 0; }
            public void setVideoMute(boolean mute) { }
            public AdAppInfo getAdAppInfo() { return null; }
        };
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews) {
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> listener.onAdClick());
            }
        }
        listener.onAdShow();
    }
}
