/*
 * Adapter base that ties a loader to a typed ad slot and keeps the source id, load and render
 * timestamps and event names used for reporting. getAdKey joins the first three into one identity
 * string. reportRenderFail stamps the render time, notifies the listener and reports event 12 with
 * the failure code.
 */
package com.elvazo.ltsdk.art.platform.ad_adapter;

import com.elvazo.ltsdk.art.ad.NativeAdCallback;
import com.elvazo.ltsdk.art.core.ad.AdSlot;
import com.elvazo.ltsdk.art.core.ad.IAdEventListener;
import com.elvazo.ltsdk.art.core.loader.AdLoader;
import com.elvazo.ltsdk.art.core.utils.AdReportUtils;
import com.elvazo.ltsdk.art.core.utils.SdkConfig;
import com.elvazo.ltsdk.art.platform.BasePlatformLoader;
import com.elvazo.ltsdk.art.platform.ad_adapter.reward.RewardAdListener2;

public abstract class BaseAdAdapter<T extends AdSlot, Loader extends AdLoader, LoaderListener extends IAdEventListener>
       extends BasePlatformLoader<Loader, LoaderListener> {

    public long adSource;

    public String[] eventNames;
    public T adSlot;
    public long loadTime;
    public T getAdSlot2(){
        return adSlot;
    }

    public long renderTime;
    public BaseAdAdapter(Loader mAdLoader, T adSlot) {
        this.adLoader = mAdLoader;
        this.adSlot = adSlot;
    }

    public String getAdKey() {
        // Joined in the order source, render time, load time; for example adSource 3, renderTime 0
        // and loadTime 5 give "3.0.5".
        return adSource + "." + renderTime + "." + loadTime;
    }

    /**
     * 回调渲染失败并上报
     */
    public void reportRenderFail(NativeAdCallback nativeAdCallback, String recordStr, Integer failCode) {
        // Only the first stamp is kept, so a later failure does not move an existing render time.
        if (renderTime == 0) {
            renderTime = System.currentTimeMillis();
        }
        // The callback must also be a RewardAdListener2 or the cast throws ClassCastException;
        // failCode must be non-null because it is unboxed here and below.
        if (nativeAdCallback != null) {
            ((RewardAdListener2) nativeAdCallback).onAdRenderFail(recordStr, failCode.intValue());
        }
        // The event is sent only when the reporting level is positive; the listener is notified
        // either way.
        if (SdkConfig.reportLevel > 0) {
            AdReportUtils.reportEvent(eventNames, 12, failCode.intValue(), recordStr);
        }
    }


    /**
     * The empty override also drops the base "call_destroy" record for adapters.
     */
    @Override
    public void destroy() {

    }

}
