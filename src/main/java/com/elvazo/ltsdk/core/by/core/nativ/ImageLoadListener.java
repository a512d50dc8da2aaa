/*
 * Glide request listener for the main image of a NativeAdImageView, which sizes the ad layout once
 * the picture's real dimensions are known. A failure wraps Glide's message into error 301 and
 * reports it through the owner. On success the listener first checks that the activity is still
 * alive (otherwise error 314). It then prepares and styles the owner's views and fills in any
 * missing image size on the AdModel. Next it sizes the image and content areas by adStyle and
 * layoutType, sets the root height and refreshes. The boolean array passed in by the caller is a
 * shared one-shot flag, so the background image is reloaded at most once.
 */
package com.elvazo.ltsdk.core.by.core.nativ;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.elvazo.ltsdk.core.by.core.model.AdModel;
import com.elvazo.ltsdk.core.by.thirdParty.glide.load.DataSource;
import com.elvazo.ltsdk.core.by.thirdParty.glide.load.engine.GlideException;
import com.elvazo.ltsdk.core.by.thirdParty.glide.request.RequestListener;
import com.elvazo.ltsdk.core.by.thirdParty.glide.request.target.Target;
import com.elvazo.ltsdk.core.by.util.ADError;
import com.elvazo.ltsdk.core.by.util.AdUtil;
import com.elvazo.ltsdk.core.by.util.Logger;

class ImageLoadListener implements RequestListener<Drawable> {
    final String url;
    final NativeAdImageView owner;
    final ViewGroup.LayoutParams params;
    /**
     * One-element array so the caller and this listener share a mutable flag; it becomes true
     * after the background is reloaded.
     */
    final boolean[] reloaded;

    public ImageLoadListener(NativeAdImageView owner, String url, ViewGroup.LayoutParams params, boolean[] reloaded) {
        this.owner = owner;
        this.url = url;
        this.params = params;
        this.reloaded = reloaded;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object
            model, Target<Drawable> target, boolean isFirstResource) {
        // A null exception gives an empty detail string rather than a failure inside the handler.
        String msg = (e == null ? "" : e.getMessage());
        ADError adError = new ADError(301, "glide err , detail :" + msg);
        NativeAdImageView.notifyError(owner, adError);
        // Returning false lets Glide continue with its own failure handling on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object
            model, Target<Drawable> target, DataSource dataSource, boolean
                                           isFirstResource) {
        try {
            // Runs before the destroyed-activity check, so the owner records the load even when
            // display is skipped.
            owner.handleImageLoaded();
            if (AdUtil.isActivityDestroyed(owner.activity)) {
                Logger.warn("onResourceReady 检测到activity已被销毁，跳过展示。");
                ADError adError = new ADError(314, "onResourceReady 检测到activity已被销毁，跳过展示。");
                NativeAdImageView.notifyError(owner, adError);
                return false;
            }
            NativeAdImageView.prepareViews(owner);
            NativeAdImageView.applyViewStyle(owner);
            boolean updated = false;

            // The width is 0 if the view has not been laid out yet, and that decides between
            // adapting now or later.
            int w = owner.imageView.getWidth();
            int iw = resource.getIntrinsicWidth();
            int ih = resource.getIntrinsicHeight();
            // Width over height: a 1280x720 drawable gives about 1.78.
            float wHRatio = (float) iw / ih;

            if (owner.adModel != null) {
                AdModel adModel = owner.adModel;
                // Backfills sizes only when the model holds non-positive values, and
                // onImageSizeChanged fires at most once. If only the width is missing, updated is
                // set and the else branch fires it. If both are missing, the first branch fires it
                // once.
                if (adModel.materialWidth <= 0) {
                    adModel.materialWidth = iw;
                    updated = true;
                }

                if (adModel.materialHeight <= 0) {
                    adModel.materialHeight = ih;
                    NativeAdImageView.onImageSizeChanged(owner);
                } else if (updated) {
                    NativeAdImageView.onImageSizeChanged(owner);
                }
                AdModel current = owner.adModel;
                switch (current.adStyle) {
                    // these styles scale the image to its ratio, after layout when the view has no width yet
                    case 0:
                    case 1:
                    case 6:
                    case 4:
                        // post defers the task until the view has been laid out, so adaptImage
                        // then sees a measured width.
                        if (w <= 0) {
                            owner.imageView.post(new AdaptImageTask(wHRatio));
                        } else NativeAdImageView.adaptImage(owner, wHRatio, this.url);
                        break;
                    case 2:
                    case 3:
                    {
                        // MATCH_PARENT (-1), WRAP_CONTENT (-2) and 0 all fall back to the owner's
                        // defaultWidth.
                        int vw = this.params.width;
                        if (vw <= 0) {
                            vw = owner.defaultWidth;
                        }
                        int occupyHeight = NativeAdImageLoader.getOccupiedHeight(current);
                        // Example: total 300, padding 10 and occupied 40 give 300 - 20 - 40 = 240.
                        int contentAreaHeight = NativeAdImageView.getTotalHeight(owner) - (owner.padding * 2) - occupyHeight;
                        // Scales the intrinsic height to picWidth, multiplying before the integer
                        // division: 720*320/1280 = 180.
                        int imgH = resource.getIntrinsicHeight() * owner.picWidth / resource
                                .getIntrinsicWidth();
                        switch (owner.layoutType) {
                            case 1:
                                NativeAdImageLoader.setImageSize(owner.imageView, owner.picWidth, contentAreaHeight);
                                AdUtil.resizeView(owner.imageLayout, owner.picWidth, contentAreaHeight);
                                // The text column takes the rest of the row: 1080 - 320 - 2*10 =
                                // 740.
                                AdUtil.resizeView(owner.contentLayout, vw - owner.picWidth - owner.padding * 2, contentAreaHeight);
                                break;
                            case 2:
                                NativeAdImageView.loadImage(owner, url);
                                AdUtil.resizeView(owner.imageFrame, owner.picWidth, contentAreaHeight, RelativeLayout.CENTER_IN_PARENT);
                                AdUtil.resizeView(owner.scaledImage, owner.picWidth, contentAreaHeight, RelativeLayout.CENTER_IN_PARENT);
                                AdUtil.resizeView(owner.contentLayout, vw - owner.picWidth - owner.padding * 2, contentAreaHeight);
                                break;
                            case 3:
                                NativeAdImageView.loadImage(owner, url);
                                AdUtil.resizeView(owner.imageFrame, owner.picWidth, contentAreaHeight);
                                // Width follows the image ratio at the content height: 1.78*240 is
                                // truncated to 426.
                                AdUtil.resizeView(owner.scaledImage, (int) (wHRatio * contentAreaHeight), contentAreaHeight,
                                        NativeAdImageLoader.getImageRule(owner.adModel));
                                AdUtil.resizeView(owner.contentLayout, vw - owner.picWidth - owner.padding * 2, contentAreaHeight);
                                NativeAdImageView.setContentHeight(owner, contentAreaHeight);
                                break;
                            case 5:
                                NativeAdImageView.loadImage(owner, url);
                                NativeAdImageView.resizeImage(owner, owner.picWidth, contentAreaHeight, wHRatio);
                                AdUtil.resizeView(owner.contentLayout, vw - owner.picWidth - owner.padding * 2, contentAreaHeight);
                                break;
                            default:
                                Logger.debug(owner.logTag + "自适应 resize check start");
                                int minH = NativeAdImageView.getMinTextAreaHeight(owner);
                                Logger.debug(owner.logTag + "size print, minTextAreaHeight = " + minH + " ,imageHeight = " + imgH);
                                // The row is as tall as the larger of the scaled image and the
                                // minimum text area; for example imgH 180 and minH 200 give 200.
                                int ch = Math.max(imgH, minH);
                                int cw = vw - owner.picWidth - owner.padding * 2;
                                Logger.debug(owner.logTag + "  resizeContentW = " + cw + " ,resizeContentH = " + ch);
                                NativeAdImageLoader.setImageSize(owner.imageView, owner.picWidth, ch);
                                AdUtil.resizeView(owner.imageLayout, owner.picWidth, ch);
                                AdUtil.resizeView(owner.contentLayout, cw, ch);
                                break;
                        }
                    }
                    break;
                }
            }
            // Runs for every style, after the inner layouts are sized, so the root height matches
            // the recalculated total.
            AdUtil.setViewHeight(owner.rootView, NativeAdImageView.getTotalHeight(owner));
            NativeAdImageView.refreshViews(owner);
            // Reloads the background only once per flag array, even if this listener or another
            // one sharing the array fires again.
            if (owner.backgroundView != null && !reloaded[0]) {
                Logger.debug(owner.logTag + "start load  adapterPicBG，again");
                NativeAdImageLoader.loadBackground(NativeAdImageView.getViewContext(owner), this.url, owner.backgroundView,
                        owner.backgroundOption, owner.adModel);
                reloaded[0] = true;
            }
        }catch (Throwable throwable){throwable.printStackTrace();}
        // Returning false lets Glide set the drawable on its target as usual; exceptions caught
        // above lead here too.
        return false;
    }

    /**
     * Carries the ratio computed when the image arrived and reads owner and url from the enclosing
     * listener when it runs.
     */
    private class AdaptImageTask implements Runnable {
        float wHRatio;

        AdaptImageTask(float wHRatio) {
            this.wHRatio = wHRatio;
        }

        @Override
        public void run() {
            NativeAdImageView.adaptImage(owner, wHRatio, url);
        }
    }
}
