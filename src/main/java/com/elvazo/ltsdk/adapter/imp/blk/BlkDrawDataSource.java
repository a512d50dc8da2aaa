/*
 * Adapts a network NativeAdData to the DrawAdDataSource getters used to render draw-format
 * material. Text getters turn nulls into "" or 0, and image getters read the first entry of the
 * image list, falling back when the list is null or empty. App details come from the optional
 * AdAppInfo, and the logo getters build a bitmap or view from bundled resources with the owning
 * adapter's context. The wrapped data is dereferenced without a check, so it must be non-null.
 */
package com.elvazo.ltsdk.adapter.imp.blk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;

import com.elvazo.ltsdk.R;
import com.elvazo.ltsdk.core.blk.api.AFImage;
import com.elvazo.ltsdk.core.blk.api.AdAppInfo;
import com.elvazo.ltsdk.core.blk.api.NativeAdData;
import com.elvazo.ltsdk.core.load.data.DrawAdDataSource;

public final class BlkDrawDataSource implements DrawAdDataSource
{
    /**
     * Must be non-null, because every getter calls it directly.
     */
    public final NativeAdData nativeAdData;
    /**
     * Used only for its context, in the logo getters.
     */
    public final BlkDrawAdapter owner;

    public BlkDrawDataSource(BlkDrawAdapter owner, NativeAdData nativeAdData)
    {
        this.owner = owner;
        this.nativeAdData = nativeAdData;
    }

    @Override
    public String getTitle()
    {
        return this.nativeAdData.getTitle() != null ? nativeAdData.getTitle() : "";
    }

    @Override
    public int getMaterialType()
    {
        return 2;
    }

    @Override
    public String getDesc()
    {
        return this.nativeAdData.getDesc() != null ? this.nativeAdData.getDesc() : "";
    }

    @Override
    public String getIconUrl()
    {
        return this.nativeAdData.getIconUrl() != null ? this.nativeAdData.getIconUrl() : "";
    }

    @Override
    public String getImageUrl()
    {
        // Only the first image is used: a list of three images yields the first one's URL, and an
        // empty list yields "".
        return this.nativeAdData.getImageList() != null && !this.nativeAdData.getImageList().isEmpty()
                ? ((AFImage) this.nativeAdData.getImageList().get(0)).getImageUrl() : "";
    }

    @Override
    public int getImageWidth()
    {
        return this.nativeAdData.getImageList() != null && !this.nativeAdData.getImageList().isEmpty()
                ? ((AFImage) this.nativeAdData.getImageList().get(0)).getWidth() : 0;
    }

    @Override
    public int getImageHeight()
    {
        return this.nativeAdData.getImageList() != null && !this.nativeAdData.getImageList().isEmpty()
                ? ((AFImage) this.nativeAdData.getImageList().get(0)).getHeight() : 0;
    }

    @Override
    public String getLogoUrl()
    {
        // Reuses the icon URL as the logo URL.
        return this.getIconUrl();
    }

    @Override
    public Bitmap getAdBitmapLogo()
    {
        Context context = this.owner.context;
        if (context != null)
        {
            // Decodes the bundled logo on every call and returns null when there is no context.
            return BitmapFactory.decodeResource(context.getResources(), R.mipmap.ltmb_ad_logo);
        }
        return null;
    }

    @Override
    public View getAdLogo()
    {
        Context context = this.owner.context;
        if (context != null)
        {
            return LayoutInflater.from(context).inflate(R.layout.ltmb_ad_logo_view, null);
        }
        return null;
    }

    @Override
    public int getAdType()
    {
        // Interactive type 3 maps to 1 and every other value maps to 2.
        return this.nativeAdData.getAdInteractiveType() == 3 ? 1 : 2;
    }

    @Override
    public String getVideoCoverUrl()
    {
        // The cover comes from the same first image that getImageUrl reads.
        return this.nativeAdData.getImageList() != null && !this.nativeAdData.getImageList().isEmpty()
                ? ((AFImage) this.nativeAdData.getImageList().get(0)).getImageUrl() : "";
    }

    @Override
    public String getVideoUrl()
    {
        return this.nativeAdData.getImageList() != null && !this.nativeAdData.getImageList().isEmpty()
                ? ((AFImage) this.nativeAdData.getImageList().get(0)).getImageUrl() : "";
    }

    @Override
    public int getVideoWidth()
    {
        return this.nativeAdData.getVideoWidth();
    }

    @Override
    public int getVideoHeight()
    {
        return this.nativeAdData.getVideoHeight();
    }

    @Override
    public int getVideoSize()
    {
        return 0;
    }

    @Override
    public int getVideoDuration()
    {
        // The long duration is passed through with a narrowing cast.
        return (int) this.nativeAdData.getVideoDuration();
    }

    @Override
    public int getVideoPlay()
    {
        // Always reports 1.
        return 1;
    }

    @Override
    public boolean getVideoSound()
    {
        // Mutes the wrapped ad as a side effect and then reports sound off, so any call to this
        // getter silences the video.
        this.nativeAdData.setVideoMute(true);
        return false;
    }

    @Override
    public String appBundle()
    {
        AdAppInfo info = this.nativeAdData.getAdAppInfo();
        // App details need AdAppInfo; when it is absent, each app getter returns "" or 0.
        return info != null && info.getPackageName() != null ? info.getPackageName() : "";
    }

    @Override
    public String appName()
    {
        AdAppInfo info = this.nativeAdData.getAdAppInfo();
        return info != null && info.getAppName() != null ? info.getAppName() : "";
    }

    @Override
    public String appIcon()
    {
        // Always empty, because no app icon is read.
        return "";
    }

    @Override
    public int appSize()
    {
        AdAppInfo info = this.nativeAdData.getAdAppInfo();
        return info != null ? info.getAppSize() : 0;
    }

    @Override
    public String appVersion()
    {
        AdAppInfo info = this.nativeAdData.getAdAppInfo();
        return info != null && info.getVersionName() != null ? info.getVersionName() : "";
    }

    @Override
    public String appDesc()
    {
        AdAppInfo info = this.nativeAdData.getAdAppInfo();
        // The app description comes from the description URL, not from text.
        return info != null && info.getAppDescriptionUrl() != null ? info.getAppDescriptionUrl() : "";
    }

    @Override
    public String appDeveloper()
    {
        AdAppInfo info = this.nativeAdData.getAdAppInfo();
        return info != null && info.getDeveloper() != null ? info.getDeveloper() : "";
    }

    @Override
    public String appPermission()
    {
        AdAppInfo info = this.nativeAdData.getAdAppInfo();
        return info != null && info.getPermissionsUrl() != null ? info.getPermissionsUrl() : "";
    }

    @Override
    public String appPrivacyPolicy()
    {
        AdAppInfo info = this.nativeAdData.getAdAppInfo();
        return info != null && info.getPrivacyUrl() != null ? info.getPrivacyUrl() : "";
    }
}
