/*
 * Exposes one QY self-rendered native ad as a DrawAdDataSource, reading text, image and app
 * details from the LTAdQYNativeRenderData it was built with. Nullable strings become empty
 * strings, so callers never receive null text. App fields read the optional app info object and
 * fall back to empty or zero when it is absent. The ad logo comes from this SDK's own resources
 * through the adapter's context, not from the ad data.
 */
package com.elvazo.ltsdk.adapter.imp.qy;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;

import com.elvazo.ltsdk.R;
import com.elvazo.ltsdk.core.load.data.DrawAdDataSource;
import com.elvazo.ltsdk.core.qy.ads.nativ.LTAdQYNativeAppInfo;
import com.elvazo.ltsdk.core.qy.ads.nativ.LTAdQYNativeRenderData;

public final class QyNativeDrawDataSource implements DrawAdDataSource {
    public final QyDrawNativeAdAdapter adapter;
    /**
     * Never reassigned, and every getter reads it directly, so it must be non-null when the source
     * is constructed.
     */
    public final LTAdQYNativeRenderData renderData;

    public QyNativeDrawDataSource(QyDrawNativeAdAdapter qyDrawNativeAdAdapter, LTAdQYNativeRenderData lTAdQYNativeRenderData) {
        this.adapter = qyDrawNativeAdAdapter;
        this.renderData = lTAdQYNativeRenderData;
    }

    @Override
    public String appBundle() {
        return "";
    }

    @Override
    public String appDesc() {
        // Each app getter fetches the app info anew and returns empty when either the info or the
        // requested field is null.
        LTAdQYNativeAppInfo appInfo = this.renderData.getNativeAppInfo();
        return (appInfo == null || appInfo.getAppDescription() == null) ? "" : appInfo.getAppDescription();
    }

    @Override
    public String appDeveloper() {
        LTAdQYNativeAppInfo appInfo = this.renderData.getNativeAppInfo();
        return (appInfo == null || appInfo.getAuthorName() == null) ? "" : appInfo.getAuthorName();
    }

    @Override
    public String appIcon() {
        return "";
    }

    @Override
    public String appName() {
        LTAdQYNativeAppInfo appInfo = this.renderData.getNativeAppInfo();
        return (appInfo == null || appInfo.getAppName() == null) ? "" : appInfo.getAppName();
    }

    @Override
    public String appPermission() {
        LTAdQYNativeAppInfo appInfo = this.renderData.getNativeAppInfo();
        return (appInfo == null || appInfo.getPermissionsUrl() == null) ? "" : appInfo.getPermissionsUrl();
    }

    @Override
    public String appPrivacyPolicy() {
        LTAdQYNativeAppInfo appInfo = this.renderData.getNativeAppInfo();
        return (appInfo == null || appInfo.getPrivacyAgreementUrl() == null) ? "" : appInfo.getPrivacyAgreementUrl();
    }

    @Override
    public int appSize() {
        LTAdQYNativeAppInfo appInfo = this.renderData.getNativeAppInfo();
        if (appInfo != null) {
            return (int) appInfo.getAppSize();
        }
        return 0;
    }

    @Override
    public String appVersion() {
        LTAdQYNativeAppInfo appInfo = this.renderData.getNativeAppInfo();
        return (appInfo == null || appInfo.getVersionName() == null) ? "" : appInfo.getVersionName();
    }

    @Override
    public Bitmap getAdBitmapLogo() {
        // Both logo getters depend on the adapter's context and return null when it is null,
        // rather than decoding or inflating without one.
        if (this.adapter.context != null) {
            return BitmapFactory.decodeResource(this.adapter.context.getResources(), R.mipmap.ltmb_ad_logo);
        }
        return null;
    }

    @Override
    public View getAdLogo() {
        if (this.adapter.context != null) {
            return LayoutInflater.from(this.adapter.context).inflate(R.layout.ltmb_ad_logo_view, null);
        }
        return null;
    }

    @Override
    public int getAdType() {
        // Interaction type 1 passes through as 1, and every other value maps to 2; for example,
        // type 3 becomes 2.
        return this.renderData.getInteractionType() == 1 ? 1 : 2;
    }

    @Override
    public String getDesc() {
        return this.renderData.getDescription() != null ? this.renderData.getDescription() : "";
    }

    @Override
    public String getIconUrl() {
        // The icon prefers the icon URL, then the main image URL, then empty, so an ad with only
        // an image still yields an icon; getLogoUrl reuses this same chain.
        return this.renderData.getIconUrl() != null ? this.renderData.getIconUrl() : this.renderData.getImgUrl() != null ? this.renderData.getImgUrl() : "";
    }

    @Override
    public int getImageHeight() {
        return this.renderData.getImageHeight();
    }

    @Override
    public String getImageUrl() {
        return this.renderData.getImgUrl() != null ? this.renderData.getImgUrl() : "";
    }

    @Override
    public int getImageWidth() {
        return this.renderData.getImageWidth();
    }

    @Override
    public String getLogoUrl() {
        return getIconUrl();
    }

    @Override
    public String getTitle() {
        return this.renderData.getTitle() != null ? this.renderData.getTitle() : "";
    }

    @Override
    public String getVideoCoverUrl() {
        // The video cover reuses the main image URL, and the video height and width reuse the
        // image dimensions.
        return getImageUrl();
    }

    @Override
    public int getVideoDuration() {
        return this.renderData.getVideoDuration();
    }

    @Override
    public int getVideoHeight() {
        return this.renderData.getImageHeight();
    }

    @Override
    public String getVideoUrl() {
        return getImageUrl();
    }

    @Override
    public int getVideoWidth() {
        return this.renderData.getImageWidth();
    }

    @Override
    public int getMaterialType() {
        // Material type, play mode, video size and sound are fixed values here, not read from the
        // ad data.
        return 2;
    }

    @Override
    public int getVideoPlay() {
        return 1;
    }

    @Override
    public int getVideoSize() {
        return 0;
    }

    @Override
    public boolean getVideoSound() {
        return false;
    }
}
