/*
 * Assembles a TestRequest for one placement. build() copies the placement id, slot id, ad type and
 * size from the slot's builder, and adds the media site id from the configuration when there is
 * one. It then adds the OS version, brand, model, package name and screen size. build(Callback)
 * runs that through AsyncExecutor.runAsync and calls onBuilt on the same pool thread, so the
 * callback must hop to the main thread before it touches views.
 */
package com.elvazo.ltsdk.core.device;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.elvazo.ltsdk.core.bean.TestRequest;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;
import com.elvazo.ltsdk.utils.AppContextHolder;
import com.elvazo.ltsdk.utils.AsyncExecutor;

/**
 * Builds the own exchange's ad request for one placement from the slot, the slot's configuration and the device,
 * on a background thread, and hands it to the callback there (the request is then sent from that thread).
 */
public final class TestRequestBuilder {

    public interface Callback {
        void onBuilt(TestRequest request);
    }

    public final LTAdSlot slot;
    public final ConfigModel configModel;

    public TestRequestBuilder(LTAdSlot slot, ConfigModel configModel) {
        this.slot = slot;
        this.configModel = configModel;
    }

    /**
     * Returns at once; the callback fires later on a pool thread, not the caller's.
     */
    public void build(Callback callback) {
        AsyncExecutor.runAsync(() -> callback.onBuilt(build()));
    }

    TestRequest build() {
        TestRequest request = new TestRequest();
        LTAdSlot.Builder builder = slot.getBuilder();
        request.adId = builder.getMediaNetworkAdId();
        request.slotId = builder.getSlotId();
        request.adType = builder.getAdType();
        request.width = builder.getWidth();
        request.height = builder.getHeight();
        if (configModel != null && configModel.getMediaSiteBean() != null) {
            request.mediaSiteId = configModel.getMediaSiteBean().getId();
        }
        request.osVersion = Build.VERSION.RELEASE;
        request.brand = Build.BRAND;
        request.model = Build.MODEL;
        // With no application context set yet, the package name and screen fields keep their
        // defaults.
        Context context = AppContextHolder.appContext;
        if (context != null) {
            request.packageName = context.getPackageName();
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            request.screenWidth = metrics.widthPixels;
            request.screenHeight = metrics.heightPixels;
        }
        return request;
    }
}
