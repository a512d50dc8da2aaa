/*
 * Stand-in for the BeiYe network SDK's VideoPrerollPanel, the public pre-roll ad: loadAD asks for
 * the ads, each becomes a VideoPrerollADView driven by the SDK's VideoPrerollADViewImp, and the
 * first one renders into the parent; the panel holds the shared skip view and closes at the end.
 */
package com.elvazo.ltsdk.core.by.core.videopreroll;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvazo.ltsdk.core.by.core.AdBaseView;
import com.elvazo.ltsdk.core.by.core.AdDispatcher;
import com.elvazo.ltsdk.core.by.core.model.AdModel;
import com.elvazo.ltsdk.core.by.core.model.AdType2;
import com.elvazo.ltsdk.core.by.core.splash.SplashViewHelper;
import com.elvazo.ltsdk.core.by.util.ADError;

import java.util.ArrayList;
import java.util.List;

public class VideoPrerollPanel extends AdBaseView {
    public int skipSeconds;
    public List<VideoPrerollADView> adViews = new ArrayList<>();
    public TextView skipView;
    public String countdownFormat = "%d 秒后可跳过";
    final RelativeLayout parent;
    final VideoPrerollADListener listener;

    public VideoPrerollPanel(Activity activity, String posId, RelativeLayout parent, VideoPrerollADListener listener) {
        super(activity, posId);
        this.parent = parent;
        this.listener = listener;
        adType = AdType2.PREROLL;
        skipView = SplashViewHelper.createDefaultSkipView(activity);
        skipView.setVisibility(View.GONE);
    }

    @Override
    public void loadAd(AdModel model) {
        model.adType = model.videoUrl == null ? 6 : 5;
        VideoPrerollADView view = new VideoPrerollADView();
        view.impl = new VideoPrerollADViewImp(activity, model, this, view, parent, listener);
        adViews.add(view);
        view.render();
    }

    @Override
    public void onAdFailed(ADError error) {
        AdDispatcher.notifyError(error, listener);
    }

    public void onRenderFinished() {
        if (skipView.getParent() == null) parent.addView(skipView, SplashViewHelper.createSkipLayoutParams());
        skipView.bringToFront();
    }

    public void close() {
        for (VideoPrerollADView view : adViews) view.destroy();
        parent.removeView(skipView);
        destroy();
        if (listener != null) listener.onADClosed();
    }
}
