/* Stand-in for the MeiShu network SDK's SplashSkipTask: reports a skip. */
package com.elvazo.ltsdk.art.platform.ad_adapter.splash;

public class SplashSkipTask implements Runnable {
    private final SplashAdapter adapter;

    public SplashSkipTask(SplashAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.onSkip();
    }
}
