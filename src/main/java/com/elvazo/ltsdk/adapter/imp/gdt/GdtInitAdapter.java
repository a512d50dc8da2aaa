/*
 * Initialises the GDT network. It returns early when tryStartInit(callback) is false; otherwise it
 * builds GdtInit from the context and media id alone (mediaKey is unused) and reports through a
 * GdtInitCallbackAdapter wrapping this adapter.
 */
package com.elvazo.ltsdk.adapter.imp.gdt;

import android.content.Context;

import androidx.annotation.NonNull;

import com.elvazo.ltsdk.adapter.imp.ads.BaseInitAdapter;
import com.elvazo.ltsdk.adapter.imp.ads.base.InitCallback;
import com.elvazo.ltsdk.core.gdt.init.GdtInit;
import com.elvazo.ltsdk.utils.Logger;

/**
 * 优量汇 初始化
 */
public final class GdtInitAdapter extends BaseInitAdapter {

    @Override
    public void init(@NonNull Context context, @NonNull String mediaId, @NonNull String mediaKey,
                     @NonNull InitCallback callback) {
        if (!tryStartInit(callback)) return;
        Logger.log("init gdt, appid = %s", mediaId);
        GdtInit init = new GdtInit(context, mediaId);
        init.init(new GdtInitCallbackAdapter(this));
    }
}
