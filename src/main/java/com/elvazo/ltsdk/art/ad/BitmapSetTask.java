/*
 * Sets a bitmap on the splash background ImageView when run as a task; the adManager constructor
 * argument is accepted but not stored.
 */
package com.elvazo.ltsdk.art.ad;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.elvazo.ltsdk.art.core.safe.SafeRunnable;

public class BitmapSetTask extends SafeRunnable {
    public final ImageView iv_splash_bg;
    public final Bitmap bitmap;

    public BitmapSetTask(SplashAdManager adManager, ImageView iv_splash_bg, Bitmap bitmap) {
        this.iv_splash_bg = iv_splash_bg;
        this.bitmap = bitmap;
    }

    @Override
    public void safeRun() {
        iv_splash_bg.setImageBitmap(bitmap);
    }
}
