/*
 * Adapts an LMBNativeAd to the DrawAdDataSource getters used to render draw-format material. Each
 * getter reads from the wrapped ad and falls back to an empty string or zero when the ad is null,
 * and several fields are fixed constants. The logo getters build a bitmap or view from bundled
 * resources with the owning adapter's context instead of reading the ad.
 */
package com.elvazo.ltsdk.adapter.imp.lmb;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.elvazo.ltsdk.R;
import com.elvazo.ltsdk.core.load.data.DrawAdDataSource;
import com.elvazo.ltsdk.core.tp.sdk.api.format.LMBNativeAd;

public final class LmbDrawDataSource implements DrawAdDataSource
{
    /**
     * May be null, because LmbDrawAdapter passes its current ad, which is null before a load
     * completes and after destroy.
     */
    public final LMBNativeAd nativeAd;
    /**
     * Kept only for its context, which the logo getters use.
     */
    public final LmbDrawAdapter owner;

    public LmbDrawDataSource(LmbDrawAdapter owner, LMBNativeAd nativeAd)
    {
        this.owner = owner;
        this.nativeAd = nativeAd;
    }

    @Override
    public String getTitle()
    {
        // Returns the ad's own value unchanged, and that value may itself be null; only a missing
        // ad yields the empty string.
        return this.nativeAd != null ? this.nativeAd.getTitle() : "";
    }

    @Override
    public int getMaterialType()
    {
        // Always reports material type 2, whatever the ad contains.
        return 2;
    }

    @Override
    public String getDesc()
    {
        return this.nativeAd != null ? this.nativeAd.getDescription() : "";
    }

    @Override
    public String getIconUrl()
    {
        return this.nativeAd != null ? this.nativeAd.getIcon() : "";
    }

    @Override
    public String getImageUrl()
    {
        // A null main image URL and an empty one both become "".
        return this.nativeAd != null && !TextUtils.isEmpty(this.nativeAd.getMainImageUrl()) ? this.nativeAd.getMainImageUrl() : "";
    }

    @Override
    public int getImageWidth()
    {
        return this.nativeAd != null ? this.nativeAd.getAdImageWidth() : 0;
    }

    @Override
    public int getImageHeight()
    {
        return this.nativeAd != null ? this.nativeAd.getAdImageHeight() : 0;
    }

    @Override
    public String getLogoUrl()
    {
        // The ad-choice icon URL serves as the logo URL.
        return this.nativeAd != null ? this.nativeAd.getAdChoiceIconUrl() : "";
    }

    @Override
    public Bitmap getAdBitmapLogo()
    {
        Context context = this.owner.context;
        if (context != null)
        {
            // Decodes a fresh bitmap on every call and returns null when the owner has no context.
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
            // Inflated without a parent, so the caller must attach the view itself.
            return LayoutInflater.from(context).inflate(R.layout.ltmb_ad_logo_view, null);
        }
        return null;
    }

    @Override
    public int getAdType()
    {
        if (this.nativeAd != null)
        {
            // Interaction type 1 maps to 1 and every other value maps to 2; 0 is returned only
            // when there is no ad.
            return this.nativeAd.getInteractionType() == 1 ? 1 : 2;
        }
        return 0;
    }

    @Override
    public String getVideoCoverUrl()
    {
        return "";
    }

    @Override
    public String getVideoUrl()
    {
        return "";
    }

    @Override
    public int getVideoWidth()
    {
        return this.nativeAd != null ? this.nativeAd.getAdVideoWidth() : 0;
    }

    @Override
    public int getVideoHeight()
    {
        return this.nativeAd != null ? this.nativeAd.getAdVideoHeight() : 0;
    }

    @Override
    public int getVideoSize()
    {
        return 0;
    }

    @Override
    public int getVideoDuration()
    {
        if (this.nativeAd != null)
        {
            long duration = this.nativeAd.getVideoDuration();
            if (duration > 0L)
            {
                // Only positive durations are narrowed to int, so zero or a negative value such as
                // -1 returns 0.
                return (int) duration;
            }
        }
        return 0;
    }

    @Override
    public int getVideoPlay()
    {
        return 0;
    }

    @Override
    public boolean getVideoSound()
    {
        return false;
    }

    @Override
    public String appBundle()
    {
        return "";
    }

    @Override
    public String appName()
    {
        // These app-info getters also turn a null value from the ad into "".
        return this.nativeAd != null && this.nativeAd.getAppName() != null ? this.nativeAd.getAppName() : "";
    }

    @Override
    public String appIcon()
    {
        return "";
    }

    @Override
    public int appSize()
    {
        return 0;
    }

    @Override
    public String appVersion()
    {
        return this.nativeAd != null && this.nativeAd.getAppVersion() != null ? this.nativeAd.getAppVersion() : "";
    }

    @Override
    public String appDesc()
    {
        // Uses the same ad description that getDesc returns.
        return this.nativeAd != null && this.nativeAd.getDescription() != null ? this.nativeAd.getDescription() : "";
    }

    @Override
    public String appDeveloper()
    {
        return this.nativeAd != null && this.nativeAd.getPublisher() != null ? this.nativeAd.getPublisher() : "";
    }

    @Override
    public String appPermission()
    {
        return this.nativeAd != null && this.nativeAd.getPermissionUrl() != null ? this.nativeAd.getPermissionUrl() : "";
    }

    @Override
    public String appPrivacyPolicy()
    {
        return this.nativeAd != null && this.nativeAd.getPrivacyUrl() != null ? this.nativeAd.getPrivacyUrl() : "";
    }
}
