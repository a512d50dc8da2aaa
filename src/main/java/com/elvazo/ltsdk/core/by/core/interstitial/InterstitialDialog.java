/*
 * Shows an interstitial in a full-screen, transparent Dialog instead of an activity, handing the
 * inflated layout to an InterstitialController that renders the ad. The controller's close
 * callback dismisses the dialog, and dismissal releases the controller. Dialog start and stop are
 * forwarded to the controller as resume and pause.
 */
package com.elvazo.ltsdk.core.by.core.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.elvazo.ltsdk.core.by.R;
import com.elvazo.ltsdk.core.by.basic.itf.BYBaseCallBack;
import com.elvazo.ltsdk.core.by.util.AdCacheManager;

public class InterstitialDialog extends Dialog {

    private final Activity activity;
    private final InterstitialHost adHost;

    private InterstitialController controller;

    public InterstitialDialog(Activity activity, InterstitialHost host) {
        super(activity, R.style.ltmb_ad_by_TransDialog);
        this.activity = activity;
        this.adHost = host;
    }

    /**
     * Static accessor that returns null until onCreate has built the controller, and stays null if
     * building failed.
     */
    public static InterstitialController getController(InterstitialDialog dialog) {
        return dialog.controller;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Inflated with no parent, so the root's own layout params are ignored and the window
            // layout below sets the size instead.
            View root = getLayoutInflater().inflate(R.layout.ltmb_ad_by_dialog_inter, null);
            setContentView(root);

            Window window = getWindow();
            if (window != null) {
                // 让 content 占满全屏
                window.setLayout(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT
                );
                // 移除默认背景
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }

            // Being non-cancelable means an outside touch cannot close the ad. Back presses are
            // handled by the key listener below.
            setCancelable(false);
            setCanceledOnTouchOutside(false);

            // 直接用 root 作为 InterstitialController 的 root container
            controller = new InterstitialController(
                    activity,
                    (android.view.ViewGroup) root,
                    adHost,
                    new BYBaseCallBack() {
                        @Override
                        public void call() {
                            // Lets the controller close the ad itself. The dismiss listener then
                            // releases it.
                            dismiss();
                        }
                    },
                    null
            );

            controller.render();

            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (controller != null)
                        controller.release();
                }
            });

            setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // A back release is always consumed, but it closes the dialog only when
                    // AdCacheManager allows it. Other keys return false and keep their default
                    // handling.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        if (AdCacheManager.canDismiss())
                            dismiss();
                        return true;
                    }
                    return false;
                }
            });
        } catch (Throwable t) {
            t.printStackTrace();
            // No rendered ad, so nothing can close the dialog: it goes once show() has put it up.
            new Handler(Looper.getMainLooper()).post(this::dismiss);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The controller is null when onCreate failed inside its try block, so both lifecycle
        // forwards check it before use.
        if (controller != null)
            controller.resume();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (controller != null)
            controller.pause();
    }
}
