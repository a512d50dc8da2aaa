package com.elvazo.ltsdk.adapter.base.draw;

/**
 * The relay that takes a draw adapter's load outcome back to its loader.
 */
public interface DrawLoadCallback {

    void onLoad(DrawAdapterBase adapter);

    void onFail(int code, String message);
}
