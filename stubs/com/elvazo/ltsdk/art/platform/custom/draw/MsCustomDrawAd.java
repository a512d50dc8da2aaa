/* Stand-in for the MeiShu network SDK's MsCustomDrawAd: what a host gets for a draw source, with its video listener. */
package com.elvazo.ltsdk.art.platform.custom.draw;

import android.view.View;

import com.elvazo.ltsdk.art.core.ad.draw.DrawInteractionListener;

public class MsCustomDrawAd {
    private final MsCustomDrawAdapter adapter;
    private final String platform;
    private DrawInteractionListener interactionListener;
    private DrawVideoListener drawVideoListener;

    public MsCustomDrawAd(MsCustomDrawAdapter adapter, String platform) {
        this.adapter = adapter;
        this.platform = platform;
    }

    public void setInteractionListener(DrawInteractionListener listener) { interactionListener = listener; }
    public DrawInteractionListener getInteractionListener() { return interactionListener; }
    public void setDrawVideoListener(DrawVideoListener listener) { drawVideoListener = listener; }
    public DrawVideoListener getDrawVideoListener() { return drawVideoListener; }
    public View getAdView() { return null; }
    public MsCustomDrawAdapter getPlatformLoader() { return adapter; }
    public String getPlatform() { return platform; }

    public interface DrawVideoListener {
        void onProgressUpdate(long position, long duration);
        void playRenderingStart();
        void pauseBtnClick();
        void playPause();
        void playError();
        void playResume();
        void playCompletion();
        void onClickRetry();
        void onVideoLoad();
        void onVideoError(int code, String msg);
    }
}
