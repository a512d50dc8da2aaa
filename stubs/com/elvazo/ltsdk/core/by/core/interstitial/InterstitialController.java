/*
 * Stand-in for the BeiYe network SDK's InterstitialController: renders the ad's image with a close
 * mark into the given root, reports opened and exposure, a tap as a click; close reports closed,
 * runs the onClose step and destroys the ad.
 */
package com.elvazo.ltsdk.core.by.core.interstitial;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elvazo.ltsdk.core.by.basic.itf.BYBaseCallBack;
import com.elvazo.ltsdk.core.by.core.model.AdModel;
import com.elvazo.ltsdk.core.by.core.AdDispatcher;
import com.elvazo.ltsdk.core.by.thirdParty.glide.Glide;

public class InterstitialController {
    final Activity activity;
    final ViewGroup root;
    final InterstitialHost host;
    final BYBaseCallBack onClose;
    boolean paused;

    public InterstitialController(Activity activity, ViewGroup root, InterstitialHost host, BYBaseCallBack onClose, Object extra) {
        this.activity = activity;
        this.root = root;
        this.host = host;
        this.onClose = onClose;
    }

    public void render() {
        final AdModel model = host.getAdModel();
        RelativeLayout layout = new RelativeLayout(activity);
        ImageView image = new ImageView(activity);
        image.setContentDescription(model.title);
        layout.addView(image, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Glide.with(activity).load(model.imageUrls.get(0)).into(image);
        image.setOnTouchListener((v, e) -> {
            InterstitialADListener l = host.getAdListener();
            if (e.getAction() == MotionEvent.ACTION_UP && l != null) l.onADClicked();
            return false;
        });
        new AdDispatcher(activity, null).addCloseButton(layout, v -> {
            InterstitialADListener l = host.getAdListener();
            if (l != null) l.onADClosed();
            if (onClose != null) onClose.call();
            host.getDestroyCallback().call();
        }, 2);
        root.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        InterstitialADListener l = host.getAdListener();
        if (l != null) {
            l.onADOpened();
            l.onADExposure();
        }
    }

    public void resume() { paused = false; }

    public void pause() { paused = true; }

    public void release() { root.removeAllViews(); }
}
