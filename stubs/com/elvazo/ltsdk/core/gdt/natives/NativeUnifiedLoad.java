// Stand-in for the GDT network SDK (core.gdt): a self-render native load; it answers with ad data built from the
// request; binding the host's container makes its click views report clicks and reports the exposure.
package com.elvazo.ltsdk.core.gdt.natives;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.Collections;
import java.util.List;

public class NativeUnifiedLoad {
    private final String posId;
    private GdtNativeCallBack callBack;
    private NativeUnifiedADData adData;

    public NativeUnifiedLoad(Context context, String posId) {
        this.posId = posId;
    }

    public void setNativeCallBack(GdtNativeCallBack callBack) {
        this.callBack = callBack;
    }

    public void loadNativeAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(posId)) {
                callBack.loadFail(4001, "posId is empty");
                return;
            }
            adData = new NativeUnifiedADData() {
                @Override public boolean isAppAd() { return false; }
                @Override public String getTitle() { return "Gdt native " + posId; }
                @Override public String getDesc() { return "Gdt native ad"; }
                // Every ad's data here is fixed: never an app ad, no icon or image URL, an empty
                // image list, and zero picture size and video duration, whereas a GDT native ad's
                // data reports these for the ad it served.
                @Override public String getIconUrl() { return null; }
                @Override public List<String> getImgList() { return Collections.emptyList(); }
                @Override public String getImgUrl() { return null; }
                @Override public int getPictureWidth() { return 0; }
                @Override public int getPictureHeight() { return 0; }
                @Override public int getVideoDuration() { return 0; }
                @Override public NativeUnifiedADAppMiitInfo getAppMiitInfo() { return null; }
            };
            callBack.loaded();
        });
    }

    public boolean isReady() {
        return adData != null;
    }

    public void bindAdToView(Context context, NativeAdContainer container, List<View> clickViews) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> callBack.click());
        }
        new Handler(Looper.getMainLooper()).post(callBack::show);
    }

    public NativeUnifiedADData getAdData() {
        return adData;
    }

    public void destroy() {
        adData = null;
    }
}
