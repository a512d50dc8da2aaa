/*
 * Accessors for the material of a self-rendered draw ad: the title and description, image and
 * video URLs with their sizes, and the details of an app to download. The logo comes two ways, as
 * a ready View from getAdLogo or as a Bitmap from getAdBitmapLogo, so the host can place whichever
 * suits its layout.
 */
package com.elvazo.ltsdk.core.load.data;

import android.graphics.Bitmap;
import android.view.View;

/**
 * The material of a self-rendered draw ad, for the host to lay out.
 */
public interface DrawAdDataSource {

    View getAdLogo();

    Bitmap getAdBitmapLogo();

    int getAdType();

    String getTitle();

    String getDesc();

    String getIconUrl();

    String getLogoUrl();

    String getImageUrl();

    int getImageWidth();

    int getImageHeight();

    int getMaterialType();

    String getVideoUrl();

    String getVideoCoverUrl();

    int getVideoDuration();

    int getVideoWidth();

    int getVideoHeight();

    int getVideoPlay();

    int getVideoSize();

    boolean getVideoSound();

    String appName();

    String appVersion();

    String appIcon();

    String appDeveloper();

    int appSize();

    String appPermission();

    String appPrivacyPolicy();

    String appDesc();

    String appBundle();
}
