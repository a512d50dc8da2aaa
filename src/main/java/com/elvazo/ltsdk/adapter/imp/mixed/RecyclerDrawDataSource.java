/*
 * Exposes the owner DrawAd2's loaded recycler ad through the DrawAdDataSource interface. Every
 * getter reads owner.recyclerAd at call time instead of copying it, so the same instance reflects
 * the ad whenever it is set. A null ad yields "" for strings and 0 for numbers. Some fields are
 * fixed constants, and the logo getters build new resources from the owner's context on every
 * call.
 */
package com.elvazo.ltsdk.adapter.imp.mixed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;

import com.elvazo.ltsdk.R;
import com.elvazo.ltsdk.core.load.data.DrawAdDataSource;

public final class RecyclerDrawDataSource implements DrawAdDataSource {

    public final DrawAd2 owner;

    public RecyclerDrawDataSource(DrawAd2 owner){
      this.owner = owner;
    }

    @Override
    public final String appBundle() {
        // The null check is repeated in every getter because the ad may not be loaded yet, or may
        // be replaced.
        return owner.recyclerAd != null ? owner.recyclerAd.getPackageName() : "";
    }

    @Override
    public final String appDesc() {
        // No description source is mapped; the value is always an empty string, and appSize below
        // is always 0.
        return "";
    }

    @Override
    public final String appDeveloper() {
        return owner.recyclerAd != null ? owner.recyclerAd.getDeveloper() : "";
    }

    @Override
    public final String appIcon() {
        return owner.recyclerAd != null ? owner.recyclerAd.getIconUrl() : "";
    }

    @Override
    public final String appName() {
        return owner.recyclerAd != null ? owner.recyclerAd.getAppName() : "";
    }

    @Override
    public final String appPermission() {
        return owner.recyclerAd != null ? owner.recyclerAd.getAppPremissionUrl() : "";
    }

    @Override
    public final int appSize() {
        return 0;
    }

    @Override
    public final String appPrivacyPolicy() {
        return owner.recyclerAd != null ? owner.recyclerAd.getPrivacyAgreement() : "";
    }

    @Override
    public final String appVersion() {
        return owner.recyclerAd != null ? owner.recyclerAd.getAppVersion() : "";
    }

    @Override
    public final Bitmap getAdBitmapLogo() {
        if (owner.context != null){
            // Decodes a new Bitmap from resources on every call; returns null when the owner has
            // no context.
            return BitmapFactory.decodeResource(owner.context.getResources(), R.mipmap.ltmb_ad_logo);
        }
        return null;
    }

    @Override
    public final View getAdLogo() {
        if (owner.context != null){
            // Inflates a new view each call with a null parent, so the caller must attach it and
            // supply layout params.
            return LayoutInflater.from(owner.context).inflate(R.layout.ltmb_ad_logo_view,null);
        }
        return null;
    }

    @Override
    public final int getAdType() {
        // Interaction type 1 maps to 1. Any other type, or no ad, maps to 2; for example, type 3
        // gives 2.
        return owner.recyclerAd != null && owner.recyclerAd.getInteractionType() == 1
                ? 1
                : 2;
    }

    @Override
    public final String getDesc() {
        return owner.recyclerAd != null ? owner.recyclerAd.getDesc() : "";
    }

    @Override
    public final String getIconUrl() {
        return owner.recyclerAd != null ? owner.recyclerAd.getIconUrl() : "";
    }

    @Override
    public final int getImageHeight() {
        return owner.recyclerAd != null ? owner.recyclerAd.getHeight() : 0;
    }

    @Override
    public final String getImageUrl() {
        // Returns only the first image URL, or "" when the array is null or empty.
        return (owner.recyclerAd != null && owner.recyclerAd.getImgUrls() != null
                && owner.recyclerAd.getImgUrls().length > 0)
                ? owner.recyclerAd.getImgUrls()[0]
                : "";
    }

    @Override
    public final int getImageWidth() {
        return owner.recyclerAd != null ? owner.recyclerAd.getWidth() : 0;
    }

    @Override
    public final String getLogoUrl() {
        // The logo URL is the same icon URL returned by appIcon and getIconUrl.
        return owner.recyclerAd != null ? owner.recyclerAd.getIconUrl() : "";
    }

    @Override
    public final int getMaterialType() {
        // Always 2, whatever the loaded ad contains.
        return 2;
    }

    @Override
    public final String getTitle() {
        return owner.recyclerAd != null ? owner.recyclerAd.getTitle() : "";
    }

    @Override
    public final String getVideoCoverUrl() {
        return owner.recyclerAd != null ? owner.recyclerAd.getVideoCover() : "";
    }

    @Override
    public final int getVideoDuration() {
        // The (int) cast drops any fraction or high bits of the ad's duration.
        return owner.recyclerAd != null ? (int) owner.recyclerAd.getDuration() : 0;
    }

    @Override
    public final int getVideoHeight() {
        // Video height and width reuse the ad's general dimensions, the same values the image
        // getters return.
        return owner.recyclerAd != null ? owner.recyclerAd.getHeight() : 0;
    }

    @Override
    public final int getVideoPlay() {
        return 0;
    }

    @Override
    public final int getVideoSize() {
        return 0;
    }

    @Override
    public final String getVideoUrl() {
        return  owner.recyclerAd != null ? owner.recyclerAd.getVideoUrl() :"" ;
    }

    @Override
    public final int getVideoWidth() {
        return owner.recyclerAd != null ? owner.recyclerAd.getWidth() : 0;
    }

    @Override
    public final boolean getVideoSound() {
        // Sound is always reported off, and the play and size fields are fixed at 0.
        return false;
    }
}
