/*
 * Loads template-rendered feed ads and delivers them as ready-made NativeExpressADView objects.
 * The constructor stores the size and the listener. The background colour, corner radius and
 * margin setters only record values, and onResponse copies them onto every view it builds. They
 * therefore have to be set before the response arrives, because views that already exist never see
 * later changes. onResponse skips ads through AdDispatcher, builds one view per kept ad and hands
 * them all over in one onADLoaded call; an empty result is reported with code 227. destroy
 * destroys the views, drops the list and the listener, and then calls super.destroy.
 */
package com.elvazo.ltsdk.core.by.core.nativ;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.elvazo.ltsdk.core.by.core.BaseAd;
import com.elvazo.ltsdk.core.by.core.config.ADSize;
import com.elvazo.ltsdk.core.by.core.config.ActivityLifecycleListener;
import com.elvazo.ltsdk.core.by.core.config.VideoOption;
import com.elvazo.ltsdk.core.by.core.model.AdModel;
import com.elvazo.ltsdk.core.by.core.model.AdResponse;
import com.elvazo.ltsdk.core.by.core.model.AdType2;
import com.elvazo.ltsdk.core.by.util.ADError;
import com.elvazo.ltsdk.core.by.util.AdUtil;
import com.elvazo.ltsdk.core.by.core.AdDispatcher;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAdLoader extends BaseAd implements MercuryNativeExtendFuc {

    NativeExpressADListener listener;
    /**
     * 信息流相关属性
     */
    int backgroundColorRes = -1;

    int materialCornerRadius = -1;

    VideoOption videoOption;

    List<NativeExpressADView> views;
    public int customOption = -1;
    /**
     * Margin in dp, 4 unless setMaterialMarginDP changes it; each new view receives it.
     */
    int materialMarginDP = 4;

    ActivityLifecycleListener lifecycleCallbacks;

    public NativeExpressAdLoader(Context context, String placementID, ADSize size,
                                 NativeExpressADListener listener) {
        super(context, placementID);
        this.setup(size, listener);
        this.adType = AdType2.FEED;
    }

    /**
     * adSize belongs to BaseAd, and onResponse later applies it to every view.
     */
    private void setup(ADSize size, NativeExpressADListener listener) {
        try {
            this.adSize = size;
            this.listener = listener;
        }catch (Throwable t){t.printStackTrace();}
    }

    public VideoOption getVideoOption() {
        return videoOption;
    }

    /**
     * Forwards to BaseAd.attachActivity; nothing else in this class reads the activity.
     */
    public void onActivityAttached(Activity activity) {
        attachActivity(activity);
    }

    public void setVideoOption(VideoOption videoOption) {
        this.videoOption = videoOption;
    }

    @Override
    public void onResponse(AdResponse adResponse) {
        try {
            if (adResponse == null || adResponse.adList == null
                    || adResponse.adList.size() == 0) {
                notifyError(new ADError(227, "未获取到模板信息流广告信息"));
                return;
            }
            views = new ArrayList<NativeExpressADView>();
            for (AdModel ad : adResponse.adList) {
                // Unlike the self-rendered loader, this passes no listener to the skip check and
                // does not cache the ads it keeps.
                if (AdDispatcher.shouldSkipAd(this, ad, 2, null)) {
                    continue;
                }
                NativeExpressADView view = null;
                // Uses the loader's own context when there is one, and the application context
                // when it is null.
                if (context != null) {
                    view = new NativeExpressADView(context, ad, this, listener);
                } else {
                    view = new NativeExpressADView(getAppContext(), ad, this, listener);
                }
                // Size and style values are read at this moment, so setter calls made after
                // loading leave existing views unchanged.
                view.setAdSize(adSize);
                //set color
                view.setBackgroundColorRes(backgroundColorRes);
                view.setMaterialConorRadius(materialCornerRadius);
                view.setMaterialMarginDP(materialMarginDP);
                views.add(view);
            }

            // Reached when the reply had ads but every one of them was skipped.
            if (views.size() == 0) {
                notifyError(new ADError(227, "模板信息流广告列表为空"));
                return;
            }

            if (listener != null) {
                listener.onADLoaded(views);
            }
        }catch (Throwable throwable){throwable.printStackTrace();}
    }

    @Override
    public void onError(ADError adError) {
        AdDispatcher.notifyError(adError, listener);
    }

    /**
     * Failures pass through AdDispatcher, and anything it throws is caught so onResponse returns
     * normally.
     */
    private void notifyError(ADError adError) {
        try {
            AdDispatcher.notifyError(this, listener, adError);
        }catch (Throwable throwable){throwable.printStackTrace();}
    }

    /**
     * This setter and the two after it only store a value, which takes effect on views built by
     * the next onResponse.
     */
    @Override
    public void setBackgroundColorRes(int res) {
        this.backgroundColorRes = res;
    }

    @Override
    public void setMaterialConorRadius(int radius) {
        this.materialCornerRadius = radius;
    }

    @Override
    public void setMaterialMarginDP(int dp) {
        this.materialMarginDP = dp;
    }

    @Override
    public void destroy() {
        try {
            if (views != null) {
                if (views.size() > 0) {
                    for (NativeExpressADView e : views) {
                        e.destroy();
                    }
                }
                views.clear();
                // Setting the list to null makes a second destroy skip the loop, and a later
                // onResponse builds a new list.
                views = null;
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
}
