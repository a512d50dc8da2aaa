/*
 * Exposes the fields of a loaded draw ad's Result as the DrawAdDataSource that callers use to
 * render a native ad themselves. Every getter reads adapter.result at call time, so the values
 * follow whatever response the adapter currently holds. Each getter falls back to a fixed default
 * when the relevant block is absent: the bid, its image list, its video or app block, or the site
 * block. The two logo getters instead inflate or decode bundled resources through the adapter's
 * context.
 */
package com.elvazo.ltsdk.adapter.imp.splash2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;

import com.elvazo.ltsdk.R;
import com.elvazo.ltsdk.core.load.data.DrawAdDataSource;

public final class DrawDataSource implements DrawAdDataSource {

    public final DrawAdapter adapter;

    public DrawDataSource(DrawAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public View getAdLogo() {
        // Returns null when the adapter has no context, because both inflation and resource
        // decoding need one.
        if (adapter.context != null) {
            // The view is inflated with a null parent, so it carries no layout params from a
            // container until the caller adds it to one.
            return LayoutInflater.from(adapter.context).inflate(R.layout.ltmb_ad_logo_view, null);
        }
        return null;
    }

    @Override
    public Bitmap getAdBitmapLogo() {
        if (adapter.context != null) {
            return BitmapFactory.decodeResource(adapter.context.getResources(), R.mipmap.ltmb_ad_logo);
        }
        return null;
    }

    @Override
    public int getAdType() {
        // The bid-based getters read adapter.result directly and expect DrawLoadCallback to have
        // set it first. With no bid, the action type falls back to 0.
        if (adapter.result.getBid() == null) {
            return 0;
        }
        return adapter.result.getBid().getActionType();
    }

    @Override
    public String getDesc() {
        if (adapter.result.getBid() != null) {
            return adapter.result.getBid().getDesc();
        }
        return null;
    }

    @Override
    public String getIconUrl() {
        if (adapter.result.getBid() != null) {
            return adapter.result.getBid().getIcon();
        }
        // A missing bid yields an empty string here, while title, description and logo URL yield
        // null, so callers must handle both kinds of empty value.
        return "";
    }

    @Override
    public int getImageHeight() {
        // Only the first image in the list is used, and width, height and URL all come from that
        // same element. A null or empty list gives 0, 0 and null.
        if (adapter.result.getBid() != null && adapter.result.getBid().getImageList() != null && !adapter.result.getBid().getImageList().isEmpty()) {
            // getImageList returns List<Image>, so the first element is an Image without a cast.
            return adapter.result.getBid().getImageList().get(0).getHeight();
        }
        return 0;
    }

    @Override
    public String getImageUrl() {
        if (adapter.result.getBid() != null && adapter.result.getBid().getImageList() != null && !adapter.result.getBid().getImageList().isEmpty()) {
            return adapter.result.getBid().getImageList().get(0).getUrl();
        }
        return null;
    }

    @Override
    public int getImageWidth() {
        if (adapter.result.getBid() != null && adapter.result.getBid().getImageList() != null && !adapter.result.getBid().getImageList().isEmpty()) {
            return adapter.result.getBid().getImageList().get(0).getWidth();
        }
        return 0;
    }

    @Override
    public String getLogoUrl() {
        if (adapter.result.getBid() != null) {
            return adapter.result.getBid().getLogo();
        }
        return null;
    }

    @Override
    public int getMaterialType() {
        // Material type and video play setting come from the site block, not the bid. Without a
        // site block, the defaults are 6 and 1.
        if (adapter.result.getSite() != null) {
            return adapter.result.getSite().getMaterialType();
        }
        return 6;
    }

    @Override
    public String getTitle() {
        if (adapter.result.getBid() != null) {
            return adapter.result.getBid().getTitle();
        }
        return null;
    }

    @Override
    public String getVideoCoverUrl() {
        // Video fields require both a bid and its video block. Otherwise the URLs are null and the
        // size, duration and dimensions are 0.
        if (adapter.result.getBid() != null && adapter.result.getBid().getVideo() != null) {
            return adapter.result.getBid().getVideo().getCoverImgUrl();
        }
        return null;
    }

    @Override
    public int getVideoDuration() {
        if (adapter.result.getBid() != null && adapter.result.getBid().getVideo() != null) {
            return adapter.result.getBid().getVideo().getDuration();
        }
        return 0;
    }

    @Override
    public int getVideoHeight() {
        if (adapter.result.getBid() != null && adapter.result.getBid().getVideo() != null) {
            return adapter.result.getBid().getVideo().getH();
        }
        return 0;
    }

    @Override
    public int getVideoPlay() {
        if (adapter.result.getSite() != null) {
            return adapter.result.getSite().getVideoPlay();
        }
        return 1;
    }

    @Override
    public int getVideoSize() {
        if (adapter.result.getBid() != null && adapter.result.getBid().getVideo() != null) {
            return adapter.result.getBid().getVideo().getSize();
        }
        return 0;
    }

    @Override
    public boolean getVideoSound() {
        // True only when the site block exists and its video sound value is exactly 1. Any other
        // value, such as 0 or 2, gives false.
        return adapter.result.getSite() != null && adapter.result.getSite().getVideoSound() == 1;
    }

    @Override
    public String getVideoUrl() {
        if (adapter.result.getBid() != null && adapter.result.getBid().getVideo() != null) {
            return adapter.result.getBid().getVideo().getUrl();
        }
        return null;
    }

    @Override
    public int getVideoWidth() {
        if (adapter.result.getBid() != null && adapter.result.getBid().getVideo() != null) {
            return adapter.result.getBid().getVideo().getW();
        }
        return 0;
    }

    @Override
    public String appName() {
        // The app getters also check adapter.result itself, so they can be called before a load.
        // In that case they return an empty string, or 0 for appSize.
        if (adapter.result != null && adapter.result.getBid() != null && adapter.result.getBid().getApp() != null) {
            return adapter.result.getBid().getApp().getName();
        }
        return "";
    }

    @Override
    public String appVersion() {
        if (adapter.result != null && adapter.result.getBid() != null && adapter.result.getBid().getApp() != null) {
            return adapter.result.getBid().getApp().getAppVersion();
        }
        return "";
    }

    @Override
    public String appIcon() {
        if (adapter.result != null && adapter.result.getBid() != null && adapter.result.getBid().getApp() != null) {
            return adapter.result.getBid().getApp().getIcon();
        }
        return "";
    }

    @Override
    public String appDeveloper() {
        if (adapter.result != null && adapter.result.getBid() != null && adapter.result.getBid().getApp() != null) {
            return adapter.result.getBid().getApp().getDeveloper();
        }
        return "";
    }

    @Override
    public int appSize() {
        if (adapter.result != null && adapter.result.getBid() != null && adapter.result.getBid().getApp() != null) {
            return adapter.result.getBid().getApp().getSize();
        }
        return 0;
    }

    @Override
    public String appPermission() {
        if (adapter.result != null && adapter.result.getBid() != null && adapter.result.getBid().getApp() != null) {
            return adapter.result.getBid().getApp().getPermission();
        }
        return "";
    }

    @Override
    public String appPrivacyPolicy() {
        if (adapter.result != null && adapter.result.getBid() != null && adapter.result.getBid().getApp() != null) {
            return adapter.result.getBid().getApp().getPrivacyPolicy();
        }
        return "";
    }

    @Override
    public String appDesc() {
        if (adapter.result != null && adapter.result.getBid() != null && adapter.result.getBid().getApp() != null) {
            return adapter.result.getBid().getApp().getDesc();
        }
        return "";
    }

    @Override
    public String appBundle() {
        if (adapter.result != null && adapter.result.getBid() != null && adapter.result.getBid().getApp() != null) {
            return adapter.result.getBid().getApp().getBundle();
        }
        return "";
    }
}
