/*
 * Loads self-rendered native ads for one placement and hands them to a NativeADListener. BaseAd
 * delivers the server reply to onResponse, which runs each AdModel through
 * AdDispatcher.shouldSkipAd, caches the ones it keeps and wraps each as a NativeAdItem. All kept
 * items then go to the listener in a single onADLoaded call. An empty reply and a reply whose ads
 * were all skipped are both reported as load failures with code 227. destroy tears down the items
 * and drops the listener, and it always ends in super.destroy.
 */
package com.elvazo.ltsdk.core.by.core.nativ;

import android.app.Application;
import android.content.Context;

import com.elvazo.ltsdk.core.by.core.AdDispatcher;
import com.elvazo.ltsdk.core.by.core.BaseAd;
import com.elvazo.ltsdk.core.by.core.config.ActivityLifecycleListener;
import com.elvazo.ltsdk.core.by.core.model.AdModel;
import com.elvazo.ltsdk.core.by.core.model.AdResponse;
import com.elvazo.ltsdk.core.by.core.model.AdType2;
import com.elvazo.ltsdk.core.by.util.ADError;
import com.elvazo.ltsdk.core.by.util.AdCacheManager;
import com.elvazo.ltsdk.core.by.util.AdUtil;

import java.util.ArrayList;
import java.util.List;

public class NativeAdLoader extends BaseAd {

    /**
     * Gets the loaded list, the load failures and the forwarded errors; destroy sets it to null.
     */
    NativeADListener listener;

    List<NativeADData> ads;

    /**
     * After a response this points at the last item that was kept, because every kept item
     * overwrites it.
     */
    NativeAdItem currentAd;

    ActivityLifecycleListener lifecycleCallbacks;

    public NativeAdLoader(Context context, String placementId, NativeADListener listener) {
        super(context, placementId);
        this.listener = listener;
        this.adType = AdType2.NATIVE;
    }

    @Override
    public void onResponse(AdResponse adResponse) {
        try {
            if (adResponse == null || adResponse.adList == null
                    || adResponse.adList.size() == 0) {
                notifyError(new ADError(227, "未获取到自渲染广告信息"));
                return;
            }

            // Each response gets a fresh list, and destroy walks only the list from the latest
            // response.
            ads = new ArrayList<NativeADData>();
            for (AdModel ad : adResponse.adList) {
                // A skipped ad is neither cached nor wrapped, and the listener goes to the
                // dispatcher's check with it.
                if (AdDispatcher.shouldSkipAd(this, ad, 2, listener)) {
                    continue;
                }
                AdCacheManager.cache(ad);
                NativeAdItem item = new NativeAdItem(this, getAppContext(), ad, this);
                currentAd = item;
                ads.add(item);
            }

            // Covers a non-empty reply in which every ad was skipped; it gets the same code as an
            // empty reply but a different message.
            if (ads.size() == 0) {
                notifyError(new ADError(227, "获取到的自渲染广告列表为空"));
                return;
            }

            if (listener != null) {
                listener.onADLoaded(ads);
            }
        }catch (Throwable throwable){throwable.printStackTrace();}
    }

    @Override
    public void onError(ADError adError) {
        AdDispatcher.notifyError(adError, listener);
    }

    @Override
    public void destroy() {
        // One try wraps every step, so an item whose destroy throws stops the rest of the cleanup;
        // the finally block still runs super.destroy.
        try {
            if (ads != null) {
                if (ads.size() > 0) {
                    for (NativeADData e : ads) {
                        e.destroy();
                    }
                }
                ads.clear();
            }
            if (listener != null) {
                listener = null;
            }
            Application app = AdUtil.getApplication(context);
            if (app != null) {
                app.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            }
        }catch (Throwable throwable){throwable.printStackTrace();}finally {super.destroy();}
    }

    private void notifyError(ADError adError) {
        try {
            AdDispatcher.notifyError(this, listener, adError);
        }catch (Throwable throwable){throwable.printStackTrace();}
    }
}
