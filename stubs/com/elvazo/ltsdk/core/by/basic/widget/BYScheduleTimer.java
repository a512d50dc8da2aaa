/* Stand-in for the BeiYe network SDK's BYScheduleTimer: a repeating main-thread tick. */
package com.elvazo.ltsdk.core.by.basic.widget;

import android.os.Handler;
import android.os.Looper;

import com.elvazo.ltsdk.core.by.basic.itf.BYAbsCallBack;

public class BYScheduleTimer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long period;
    private final BYAbsCallBack<BYScheduleTimer> callBack;
    private boolean cancelled;

    public BYScheduleTimer(long period, BYAbsCallBack<BYScheduleTimer> callBack) {
        this.period = period;
        this.callBack = callBack;
    }

    public void start() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (cancelled) return;
                callBack.invoke(BYScheduleTimer.this);
                if (!cancelled) handler.postDelayed(this, period);
            }
        }, period);
    }

    public void cancel() { cancelled = true; }
}
