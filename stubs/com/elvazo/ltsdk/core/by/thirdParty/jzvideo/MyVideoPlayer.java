/*
 * Stand-in for the BeiYe network SDK's MyVideoPlayer (its JZVideo player). Nothing is decoded:
 * startVideo reports the video ready with the ad's duration and started; touches go to the
 * touch listener.
 */
package com.elvazo.ltsdk.core.by.thirdParty.jzvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.elvazo.ltsdk.core.by.core.AdBaseView;
import com.elvazo.ltsdk.core.by.core.AdDispatcher;
import com.elvazo.ltsdk.core.by.core.model.AdModel;
import com.elvazo.ltsdk.core.by.core.widget.VideoPlayerCallback;
import com.elvazo.ltsdk.core.by.listener.VideoProgressListener;

public class MyVideoPlayer extends Jzvd {
    AdModel adModel;
    VideoPlayerCallback callback;
    VideoProgressListener progressListener;
    boolean muted;

    public MyVideoPlayer(Context context) {
        super(context);
    }

    public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(Context context) {
        current = this;
    }

    public void bindAd(AdDispatcher dispatcher, AdBaseView host, AdModel model, boolean muted,
                       VideoPlayerCallback callback, View.OnTouchListener touchListener) {
        this.muted = muted;
        bindAd(dispatcher, host, model, callback, touchListener);
        startVideo();
    }

    public void bindAd(AdDispatcher dispatcher, AdBaseView host, AdModel model,
                       VideoPlayerCallback callback, View.OnTouchListener touchListener) {
        this.adModel = model;
        this.callback = callback;
        setOnTouchListener(touchListener);
        if (callback != null) callback.onVideoInit();
    }

    public void bindAd(AdDispatcher dispatcher, AdBaseView host, AdModel model, Object extra,
                       VideoPlayerCallback callback, View.OnTouchListener touchListener) {
        bindAd(dispatcher, host, model, callback, touchListener);
        startVideo();
    }

    public void b(boolean muted) {
        this.muted = muted;
    }

    public void setVideoProgressListener(VideoProgressListener listener) {
        this.progressListener = listener;
    }

    /**
     * No media is played in this stub. startVideo at once reports the video ready, with the ad's
     * duration turned from seconds to milliseconds, then started, and gives progress only at zero.
     * A real player reports these as playback actually proceeds, and its pause and resume stop and
     * restart the media rather than only notifying the callback.
     */
    public void startVideo() {
        long duration = adModel == null ? 0 : adModel.duration * 1000L;
        if (callback != null) {
            callback.onVideoReady(duration);
            callback.start();
        }
        if (progressListener != null) progressListener.onProgress(0, 0, duration);
    }

    public void releasePlayer() {
        if (current == this) current = null;
        if (callback != null) callback.onVideoRelease();
        callback = null;
    }

    @Override
    protected void onPause() {
        if (callback != null) callback.onVideoPause();
    }

    @Override
    protected void onResume() {
        if (callback != null) callback.onVideoResume();
    }
}
