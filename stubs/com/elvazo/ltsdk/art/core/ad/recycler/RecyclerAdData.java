/* Stand-in for the MeiShu network SDK's RecyclerAdData: one loaded feed (draw) ad, self-rendered or express. */
package com.elvazo.ltsdk.art.core.ad.recycler;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface RecyclerAdData {
    boolean isAdValid();

    void destroy();

    boolean isNativeExpress();

    /** Binds a self-rendered ad into the host's views: exposure once bound, a click on a click view. */
    void bindAdToView(Context context, ViewGroup container, List clickViews, BindListener listener);

    /** Renders an express ad; the view arrives in ExpressListener.onRenderSuccess. */
    void render(Activity activity);

    void setExpressAdInteractionListener(ExpressListener listener);

    String getPackageName();
    String getDeveloper();
    String getIconUrl();
    String getAppName();
    String getAppPremissionUrl();
    String getPrivacyAgreement();
    String getAppVersion();
    int getInteractionType();
    String getDesc();
    int getHeight();
    int getWidth();
    String[] getImgUrls();
    String getTitle();
    String getVideoCover();
    long getDuration();
    String getVideoUrl();

    interface BindListener {
        void onAdExposure();

        void onAdClicked();
    }

    interface ExpressListener {
        void onRenderSuccess(View view);

        void onAdExposure();

        void onAdClicked();

        void onAdClosed();
    }
}
