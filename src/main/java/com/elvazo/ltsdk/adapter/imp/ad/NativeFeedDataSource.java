/*
 * Exposes a native feed as a DrawAdDataSource for rendering. Text and URL getters read the feed
 * and return an empty string instead of null, while app details are always empty or zero. Video
 * fields reuse image data: the cover is the main image URL and the video size is the main image
 * size. The logo view and bitmap come from app resources through the adapter's current context.
 */
package com.elvazo.ltsdk.adapter.imp.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;

import com.elvazo.ltsdk.R;
import com.elvazo.ltsdk.core.kat.mob.ad.self.NativeFeedsData;
import com.elvazo.ltsdk.core.load.data.DrawAdDataSource;

public final class NativeFeedDataSource implements DrawAdDataSource {
    public final DrawAdAdapter adapter;
    public final NativeFeedsData feed;

    public NativeFeedDataSource(DrawAdAdapter drawAdAdapter, NativeFeedsData nativeFeedsData) {
        this.adapter = drawAdAdapter;
        this.feed = nativeFeedsData;
    }

    /**
     * All app fields return 0 or an empty string, whatever the feed holds.
     */
    public int appSize() {
        return 0;
    }

    public String appBundle() {
        return "";
    }

    public String appName() {
        return "";
    }

    public String appIcon() {
        return "";
    }

    public String appPermission() {
        return "";
    }

    public String appDeveloper() {
        return "";
    }

    public String appVersion() {
        return "";
    }

    public String appPrivacyPolicy() {
        return "";
    }

    public String appDesc() {
        return "";
    }

    public String getTitle() {
        String title = this.feed.getTitle();
        return title != null ? title : "";
    }

    public String getDesc() {
        String desc = this.feed.getDesc();
        return desc != null ? desc : "";
    }

    public String getImageUrl() {
        String imageUrl = this.feed.getImageUrl();
        return imageUrl != null ? imageUrl : "";
    }

    public int getImageWidth() {
        return this.feed.getMainImageWidth();
    }

    public int getImageHeight() {
        return this.feed.getMainImageHeight();
    }

    public String getIconUrl() {
        String iconUrl = this.feed.getIconUrl();
        return iconUrl != null ? iconUrl : "";
    }

    public View getAdLogo() {
        Context context = this.adapter.context;
        // Inflates a new view with no parent on each call; returns null when the adapter has no
        // context.
        return context != null ? LayoutInflater.from(context).inflate(R.layout.ltmb_ad_logo_view, null) : null;
    }

    public Bitmap getAdBitmapLogo() {
        Context context = this.adapter.context;
        // Decodes the bitmap again on every call; returns null without a context.
        return context != null ? BitmapFactory.decodeResource(context.getResources(), R.mipmap.ltmb_ad_logo) : null;
    }

    public String getLogoUrl() {
        // The logo URL is the feed's icon URL, so it always equals getIconUrl.
        String iconUrl = this.feed.getIconUrl();
        return iconUrl != null ? iconUrl : "";
    }

    public int getMaterialType() {
        // Material type 2 stays 2; any other value, for example 0 or 3, becomes 1.
        return this.feed.getMaterialType() == 2 ? 2 : 1;
    }

    public int getAdType() {
        return 2;
    }

    public String getVideoCoverUrl() {
        String imageUrl = this.feed.getImageUrl();
        return imageUrl != null ? imageUrl : "";
    }

    /**
     * Duration and size are not read from the feed and are always 0.
     */
    public int getVideoDuration() {
        return 0;
    }

    public int getVideoSize() {
        return 0;
    }

    public int getVideoWidth() {
        // Video dimensions are the main image's, the same values as getImageWidth and
        // getImageHeight.
        return this.feed.getMainImageWidth();
    }

    public int getVideoHeight() {
        return this.feed.getMainImageHeight();
    }

    public String getVideoUrl() {
        String videoUrl = this.feed.getVideoUrl();
        return videoUrl != null ? videoUrl : "";
    }

    public int getVideoPlay() {
        return 1;
    }

    public boolean getVideoSound() {
        return false;
    }
}
