/*
 * Stand-in for the MeiShu network SDK's MsCustomRecyclerFeedAd: one loaded feed ad (self-rendered). bindAdToView
 * reports the exposure and a click on any of the host's click views.
 */
package com.elvazo.ltsdk.art.platform.custom.recycler;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.elvazo.ltsdk.art.core.ad.BaseAdSlot;
import com.elvazo.ltsdk.art.core.ad.recycler.FeedAd;
import com.elvazo.ltsdk.art.core.ad.recycler.RecyclerAdData;
import com.elvazo.ltsdk.art.core.utils.SdkHandler;

import java.util.List;

public class MsCustomRecyclerFeedAd implements FeedAd, RecyclerAdData {
    public String title;
    public String desc;
    public int adPatternType;
    public String iconUrl;
    public String[] imageUrls;
    public View mediaView;
    public int width;
    public int height;
    private boolean destroyed;
    private ExpressListener expressListener;

    public MsCustomRecyclerFeedAd(BaseAdSlot data) {
        title = data.title;
        desc = data.desc;
        adPatternType = data.getAdPatternType();
        iconUrl = data.iconUrl;
        imageUrls = data.getImageUrls();
    }

    public String[] getImgUrls() { return imageUrls; }
    public int getAdPatternType() { return adPatternType; }

    @Override
    public boolean isAdValid() { return !destroyed; }

    @Override
    public void destroy() { destroyed = true; }

    @Override
    public boolean isNativeExpress() { return false; }

    @Override
    public void bindAdToView(Context context, ViewGroup container, List clickViews, BindListener listener) {
        if (clickViews != null) {
            for (Object view : clickViews) {
                ((View) view).setOnClickListener(v -> listener.onAdClicked());
            }
        }
        SdkHandler.runOnMainThread(listener::onAdExposure);
    }

    @Override
    public void render(Activity activity) {
        if (expressListener != null) {
            expressListener.onRenderSuccess(mediaView);
            SdkHandler.runOnMainThread(expressListener::onAdExposure);
        }
    }

    @Override
    public void setExpressAdInteractionListener(ExpressListener listener) { expressListener = listener; }

    @Override public String getPackageName() { return ""; }
    @Override public String getDeveloper() { return ""; }
    @Override public String getIconUrl() { return iconUrl; }
    @Override public String getAppName() { return ""; }
    @Override public String getAppPremissionUrl() { return ""; }
    @Override public String getPrivacyAgreement() { return ""; }
    @Override public String getAppVersion() { return ""; }
    @Override public int getInteractionType() { return 0; }
    @Override public String getDesc() { return desc; }
    @Override public int getHeight() { return height; }
    @Override public int getWidth() { return width; }
    @Override public String getTitle() { return title; }
    @Override public String getVideoCover() { return adPatternType == 2 && imageUrls.length > 0 ? imageUrls[0] : ""; }
    @Override public long getDuration() { return 0; }
    @Override public String getVideoUrl() { return adPatternType == 2 && imageUrls.length > 0 ? imageUrls[0] : ""; }
}
