/* Stand-in for the MeiShu network SDK's NormalMediaView: the media view of a native ad (a plain view with the ad's title; no player). */
package com.elvazo.ltsdk.art.ad.nativ;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elvazo.ltsdk.art.ad.AdViewHolder;

public class NormalMediaView extends FrameLayout {
    public NativeAdListener2 playListener;
    public boolean videoRecycler;
    public AdViewHolder.OnVideoLoadedListener onVideoLoadedListener;
    private NativeAdListener2 adListener;
    private NativeMsAd msAd;
    private final TextView label;
    public boolean autoStart;
    public boolean mute;
    public boolean playOnce;
    public String videoCover;
    public String videoEndCover;
    public String fromLogo;

    public NormalMediaView(Context context) {
        super(context);
        setBackgroundColor(Color.DKGRAY);
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdListener(NativeAdListener2 listener) { adListener = listener; }
    public void setRecycler(boolean recycler) { videoRecycler = recycler; }
    public void setConfigWidth(int width) { setMinimumWidth(width); }
    public void setConfigHeight(int height) { setMinimumHeight(height); }
    public void setVideoEndCover(String url) { videoEndCover = url; }
    public void setInitMute(boolean mute) { this.mute = mute; }
    public void setVideoCover(String url) { videoCover = url; }
    /**
     * This setter, the next one and the two container-size setters below have empty bodies in this
     * stub, so their values are dropped.
     */
    public void setFromLogoVisibility(int visibility) { }
    public void setUseTransform(boolean use) { }
    public void setAutoStart(boolean autoStart) { this.autoStart = autoStart; }
    public void setContainerWidth(float width) { }
    public void setContainerHeight(float height) { }
    public void setPlayOnce(boolean playOnce) { this.playOnce = playOnce; }
    public void setFromLogo(String logo) { fromLogo = logo; }
    public void setOnVideoLoadedListener(AdViewHolder.OnVideoLoadedListener listener) { onVideoLoadedListener = listener; }

    /**
     * Only the title is drawn; the ad's other fields are held but not shown.
     */
    public void setMsAd(NativeMsAd msAd) {
        this.msAd = msAd;
        label.setText(msAd.title);
    }
}
