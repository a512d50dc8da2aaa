/*
 * Stand-in for the MeiShu network SDK's SplashAdManager: lays out a shown own splash (background from the
 * creative, skip view, jump button, eye-close icon) in the host's container, has the SDK's own
 * SplashBindTask bind skip, countdown, click and shake, then marks the splash shown (exposure) and starts the
 * countdown. State 1 means rendered and is reported to the delegate's listener.
 */
package com.elvazo.ltsdk.art.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvazo.ltsdk.art.R;
import com.elvazo.ltsdk.art.ad.splash.LtSplashRootView;
import com.elvazo.ltsdk.art.ad.splash.SplashAd2;
import com.elvazo.ltsdk.art.ad.splash.SplashSkipView;
import com.elvazo.ltsdk.art.core.domain.HttpResponse;
import com.elvazo.ltsdk.art.core.utils.HttpCallback;
import com.elvazo.ltsdk.art.core.utils.HttpClient;
import com.elvazo.ltsdk.art.core.utils.LogUtil;
import com.elvazo.ltsdk.art.platform.ad_adapter.splash.SplashAdDelegate;
import com.elvazo.ltsdk.art.platform.ad_adapter.splash.SplashAdapter;

import java.io.IOException;

public class SplashAdManager {
    public static Handler handler = new Handler(Looper.getMainLooper());

    public final SplashAdDelegate splashAd;
    public final boolean[] triggerFlags = new boolean[1];
    public int shakeToken;
    public boolean renderReady;
    public final RenderConfig renderConfig = new RenderConfig();
    private int state;
    private ViewGroup container;
    private LtSplashRootView rootView;
    private SplashSkipView skipView;
    public SplashAd2 shownAd;

    public SplashAdManager(SplashAdDelegate splashAd) {
        this.splashAd = splashAd;
    }

    public void setState(int state) {
        this.state = state;
        // Only state 1 reaches the listener in this stub; other states are only stored.
        if (state == 1 && splashAd.ownListener != null) {
            splashAd.ownListener.onRenderSuccess(splashAd.splashAd);
        }
    }

    public void showDirect() {
        showInContainer(container);
    }

    public void showInContainer(ViewGroup container) {
        if (container == null) {
            return;
        }
        this.container = container;
        Context context = container.getContext();
        rootView = new LtSplashRootView(context);
        ImageView background = new ImageView(context);
        background.setScaleType(ImageView.ScaleType.CENTER_CROP);
        rootView.addView(background, new FrameLayout.LayoutParams(-1, -1));
        skipView = new SplashSkipView(context);
        skipView.setId(R.id.lt_skipView);
        rootView.addView(skipView, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        TextView jump = new TextView(context);
        jump.setId(R.id.lt_jump_btn);
        jump.setText("点击查看详情");
        rootView.addView(jump, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        ImageView eyeClose = new ImageView(context);
        eyeClose.setId(R.id.ms_click_eye_close);
        eyeClose.setVisibility(View.GONE);
        rootView.addView(eyeClose, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.START));
        container.addView(rootView, new ViewGroup.LayoutParams(-1, -1));

        String[] images = splashAd.adSlot.getImageUrls();
        // Only the first image URL is fetched; with none, the splash keeps an empty background.
        if (images.length > 0) {
            HttpClient.get(images[0], new HttpCallback() {
                @Override
                public void onFailure(IOException e) {
                    LogUtil.w("SplashAdManager", "no background: " + e.getMessage());
                }

                @Override
                public void onResponse(HttpResponse<byte[]> response) {
                    byte[] data = response.getResponseBody();
                    Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    if (bitmap != null) {
                        handler.post(new BitmapSetTask(SplashAdManager.this, background, bitmap));
                    }
                }
            });
        }

        shownAd = new SplashAd2(splashAd, rootView);
        SplashAdapter callback = new SplashAdapter(splashAd);
        // Binding is posted ahead of the exposure task, so the main looper wires skip, click and
        // shake before onShow and the countdown run.
        handler.post(new SplashBindTask(this, skipView, shownAd, callback, null, rootView));
        handler.post(() -> {
            callback.onShow();
            skipView.start();
        });
    }

    public static void clearSplash(SplashAdManager manager) {
        if (manager.skipView != null) {
            manager.skipView.stop();
        }
        if (manager.container != null && manager.rootView != null) {
            manager.container.removeView(manager.rootView);
        }
    }

    /** After a click the landing page opens (ClickHandler); the splash stays until skip or time-over. */
    public static void onSplashClick(SplashAdManager manager, SplashSkipView skipView) {
        // This stub only logs the click; skipView is not used.
        LogUtil.d("SplashAdManager", "clicked " + manager.splashAd.adSlot.getClkActType());
    }

    public static class RenderConfig {
        /** 0: render into no container, 1: render on show, 2: show at once. */
        public int renderMode = 1;
    }
}
