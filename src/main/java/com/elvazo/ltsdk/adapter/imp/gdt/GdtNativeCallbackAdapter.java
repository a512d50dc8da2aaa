/*
 * Maps the self-rendered native loader's events onto GdtDrawAdapter. loaded reports the current
 * bidPrice, loadFail and renderFail map to callLoadFail and callShowFail, and show, click and close
 * map one to one.
 */
package com.elvazo.ltsdk.adapter.imp.gdt;

import com.elvazo.ltsdk.core.gdt.natives.GdtNativeCallBack;

final class GdtNativeCallbackAdapter implements GdtNativeCallBack {
    private final GdtDrawAdapter mAdapter;

    GdtNativeCallbackAdapter(GdtDrawAdapter adapter) {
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
    public void renderFail(int code, String message) {
        mAdapter.callShowFail(code, message);
    }

    /**
     * Left empty, so only show() marks the ad as displayed.
     */
    @Override
    public void renderSuccess() {

    }

    @Override
    public void show() {
        mAdapter.callAdShow();
    }

    @Override
    public void click() {
        mAdapter.callAdClick();
    }

    @Override
    public void close() {
        mAdapter.callAdClose();
    }
}
