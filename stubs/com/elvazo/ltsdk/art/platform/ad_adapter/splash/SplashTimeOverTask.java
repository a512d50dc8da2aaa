/* Stand-in for the MeiShu network SDK's SplashTimeOverTask: reports the end of the countdown. */
package com.elvazo.ltsdk.art.platform.ad_adapter.splash;

public class SplashTimeOverTask implements Runnable {
    private final SplashAdapter adapter;

    public SplashTimeOverTask(SplashAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.onTimeOver();
    }
}
