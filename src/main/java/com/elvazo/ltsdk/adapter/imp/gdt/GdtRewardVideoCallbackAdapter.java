/*
 * Relays a GDT reward-video loader's events to its GdtRewardVideoAdapter. A load success carries
 * the adapter's current bidPrice, and a video error is reported as a show failure.
 */
package com.elvazo.ltsdk.adapter.imp.gdt;

import com.elvazo.ltsdk.core.gdt.reward.GdtRewardVideoCallBack;

import java.util.Map;

public final class GdtRewardVideoCallbackAdapter implements GdtRewardVideoCallBack {
    public final GdtRewardVideoAdapter mAdapter;

    public GdtRewardVideoCallbackAdapter(GdtRewardVideoAdapter adapter) {
        this.mAdapter = adapter;
    }

    @Override
    public void loaded() {
        mAdapter.callLoadSuccess(mAdapter.bidPrice, "");
    }

    @Override
    public void loadFail(int code, String message) {
        mAdapter.callLoadFail(code, message);
    }

    @Override
    public void show() {
        mAdapter.callAdShow();
    }

    @Override
    public void click() {
        mAdapter.callAdClick();
    }

    /**
     * Completion and skip raise no adapter event.
     */
    @Override
    public void videoComplete() {

    }

    @Override
    public void videoSkip() {

    }

    @Override
    public void videoError(int code, String message) {
        mAdapter.callShowFail(code, message);
    }

    /**
     * The reward is reported only when verify is true; the map is
     * ignored.
     */
    @Override
    public void rewardVerify(boolean verify, Map map) {
        if (verify) {
            mAdapter.callRewardVerify();
        }
    }

    @Override
    public void close() {
        mAdapter.callAdClose();
    }
}
