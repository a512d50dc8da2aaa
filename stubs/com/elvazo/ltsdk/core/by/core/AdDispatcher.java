/*
 * Stand-in for the BeiYe network SDK's AdDispatcher, the hub between an ad's views and its
 * listener: it checks an ad before use, delivers errors, exposure and clicks (on the main thread),
 * and adds the close button and the ad logo. Reports to the network's server are only logged.
 */
package com.elvazo.ltsdk.core.by.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvazo.ltsdk.core.by.basic.device.BYDisplay;
import com.elvazo.ltsdk.core.by.basic.itf.BYBaseCallBack;
import com.elvazo.ltsdk.core.by.basic.util.BYThreadUtil;
import com.elvazo.ltsdk.core.by.core.model.AdModel;
import com.elvazo.ltsdk.core.by.core.splash.LTAdSplashRenderListener;
import com.elvazo.ltsdk.core.by.core.splash.SplashADListener;
import com.elvazo.ltsdk.core.by.core.model.ADClickJumpInf;
import com.elvazo.ltsdk.core.by.core.interstitial.InterstitialADListener;
import com.elvazo.ltsdk.core.by.core.rewardvideo.RewardVideoAdImpl;
import com.elvazo.ltsdk.core.by.listener.BaseListener;
import com.elvazo.ltsdk.core.by.util.ADError;
import com.elvazo.ltsdk.core.by.util.Logger;

import java.util.HashMap;

public class AdDispatcher {
    public int sourceType;
    public boolean enabled = true;
    private final Context context;
    private final AdBaseView host;
    private Activity activity;
    private View adView;
    private LTAdSplashRenderListener renderListener;

    public AdDispatcher(Context context, AdBaseView host) {
        this.context = context;
        this.host = host;
    }

    /** The ad is usable: present and its host not destroyed. Otherwise the error carries the format's code. */
    public static ADError checkAd(AdBaseView host, AdModel model, int code) {
        if (model == null) return new ADError(300, "广告数据为空");
        if (host != null && host.destroyed) return new ADError(314, "广告已被销毁");
        return null;
    }

    public static boolean shouldSkipAd(BaseAd host, AdModel model, int code, BaseListener listener) {
        return model == null;
    }

    public static void notifyError(ADError error, final BaseListener listener) {
        final ADError e = error;
        Logger.error("ad error " + e);
        BYThreadUtil.switchMainThread(new BYBaseCallBack() {
            @Override
            public void call() {
                if (listener != null) listener.onNoAD(e);
            }
        });
    }

    public static void notifyError(Object host, BaseListener listener, ADError error) {
        if (host instanceof AdBaseView) ((AdBaseView) host).adError = error;
        notifyError(error, listener);
    }

    public static void notifyRendered(AdModel model, Object extra, InterstitialADListener listener) {
        Logger.debug("rendered " + (model == null ? null : model.title));
    }

    public static void notifyClick(AdModel model, LTAdSplashRenderListener renderListener, SplashADListener listener) {
        if (listener != null) listener.onADClicked();
        if (renderListener != null) renderListener.onClicked(new ADClickJumpInf());
    }

    public static void notifyCached(RewardVideoAdImpl ad) {
        Logger.debug("reward video cached");
    }

    public static void dispatchEvent(Activity activity, int event, AdModel model, Object extra) {
        Logger.debug("event " + event);
    }

    public static boolean isDownloadAd(AdModel model) {
        return model != null && model.isAppDownload;
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setRenderListener(LTAdSplashRenderListener renderListener) {
        this.renderListener = renderListener;
    }

    public void bindAdView(View view) {
        this.adView = view;
    }

    public void bindAdView(View view, AdModel model) {
        this.adView = view;
    }

    public void releaseView(View view) {
        if (adView == view) adView = null;
    }

    /** A finished tap (ACTION_UP) counts as a click. */
    public void handleClick(HashMap<String, Integer> params, MotionEvent event, AdModel model, View view, final BaseListener listener) {
        if (isTap(event)) {
            BYThreadUtil.switchMainThread(new BYBaseCallBack() {
                @Override
                public void call() {
                    if (listener != null) listener.onADClicked();
                }
            });
        }
    }

    public void handleClick(HashMap<String, Integer> params, MotionEvent event, AdModel model, View view, BYBaseCallBack callBack) {
        if (isTap(event) && callBack != null) BYThreadUtil.switchMainThread(callBack);
    }

    private boolean isTap(MotionEvent event) {
        return enabled && event != null && event.getAction() == MotionEvent.ACTION_UP;
    }

    public void notifyExpose(Object host, AdModel model, final BaseListener listener, final LTAdSplashRenderListener renderListener) {
        BYThreadUtil.switchMainThread(new BYBaseCallBack() {
            @Override
            public void call() {
                if (listener != null) listener.onADExposure();
                if (renderListener != null) renderListener.onRenderSuccess();
            }
        });
    }

    public void notifyExpose(Object host, AdModel model, BYBaseCallBack callBack) {
        BYThreadUtil.switchMainThread(callBack);
    }

    /** Adds a close mark to the top right corner of the container. */
    public void addCloseButton(ViewGroup container, View.OnClickListener onClose, int style) {
        TextView close = new TextView(container.getContext());
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(0x66000000);
        close.setGravity(Gravity.CENTER);
        close.setOnClickListener(onClose);
        int size = BYDisplay.dp2px(24);
        if (container instanceof RelativeLayout) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, size);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            container.addView(close, lp);
        } else {
            container.addView(close, new ViewGroup.LayoutParams(size, size));
        }
    }

    public LinearLayout createAdLogo(AdModel model) {
        LinearLayout logo = new LinearLayout(context);
        TextView tv = new TextView(context);
        tv.setText("广告");
        tv.setTextSize(10);
        logo.addView(tv);
        return logo;
    }

    public void reportFinish(AdModel model, Object info) {
        Logger.debug("finish " + info);
    }

    public void reportSkip(AdModel model, Object info) {
        Logger.debug("skip " + info);
    }

    public void reportDeepLink(Object target, AdModel model, Object extra) {
        Logger.debug("deep link " + target);
    }

    public void openH5(AdModel model) {
        Logger.debug("open h5 " + (model == null ? null : model.title));
    }
}
