/* Stand-in for the MeiShu network SDK's SplashTickTask: reports one countdown tick. */
package com.elvazo.ltsdk.art.platform.ad_adapter.splash;

public class SplashTickTask implements Runnable {
    private final SplashAdapter adapter;
    private final long remain;

    public SplashTickTask(SplashAdapter adapter, long remain) {
        this.adapter = adapter;
        this.remain = remain;
    }

    @Override
    public void run() {
        adapter.onTick(remain);
    }
}
