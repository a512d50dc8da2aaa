/* Stand-in for the MeiShu network SDK's SplashSkipView: the skip button with a countdown ticking every second. */
package com.elvazo.ltsdk.art.ad.splash;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

public class SplashSkipView extends TextView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int totalTime = 5000;
    private int showTime;
    private long remaining;
    private SkipCallback callback;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            remaining -= 1000;
            if (remaining <= 0) {
                running = false;
                if (callback != null) {
                    callback.onTimeOver();
                }
                return;
            }
            setText("跳过 " + (remaining / 1000));
            if (callback != null) {
                callback.onTick(remaining);
            }
            handler.postDelayed(this, 1000);
        }
    };

    public SplashSkipView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setBackgroundColor(0x88000000);
        setOnClickListener(v -> {
            if (running) {
                stop();
                if (callback != null) {
                    callback.onSkip();
                }
            }
        });
    }

    public void setTotalTime(int totalTime) { this.totalTime = totalTime; }
    public long getTotalTime() { return totalTime; }
    public long getShowTime() { return showTime; }
    public void setShow(boolean show) { setVisibility(show ? View.VISIBLE : View.INVISIBLE); }
    public void setOnSkipListener(SkipCallback callback) { this.callback = callback; }

    public void start() {
        remaining = totalTime;
        running = true;
        setText("跳过 " + (remaining / 1000));
        if (callback != null) {
            callback.onTick(remaining);
        }
        handler.postDelayed(tick, 1000);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public interface SkipCallback {
        void onTick(long millisUntilFinished);

        void onTimeOver();

        void onSkip();
    }
}
