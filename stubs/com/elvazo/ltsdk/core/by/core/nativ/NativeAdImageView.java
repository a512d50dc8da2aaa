/*
 * Stand-in for the BeiYe network SDK's NativeAdImageView: the image part of a native ad. It loads
 * the image with the SDK's ImageLoadListener, which sizes the views once the picture's real size
 * is known; the static helpers are the ones that listener calls.
 */
package com.elvazo.ltsdk.core.by.core.nativ;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elvazo.ltsdk.core.by.basic.device.BYDisplay;
import com.elvazo.ltsdk.core.by.core.AdDispatcher;
import com.elvazo.ltsdk.core.by.core.model.AdModel;
import com.elvazo.ltsdk.core.by.listener.BaseListener;
import com.elvazo.ltsdk.core.by.thirdParty.glide.Glide;
import com.elvazo.ltsdk.core.by.util.ADError;
import com.elvazo.ltsdk.core.by.util.AdUtil;

public class NativeAdImageView {
    final Context context;
    final BaseListener listener;
    Activity activity;
    AdModel adModel;
    ImageView imageView;
    View imageFrame;
    View scaledImage;
    View contentLayout;
    View imageLayout;
    View rootView;
    ImageView backgroundView;
    Object backgroundOption;
    int picWidth;
    int padding;
    int defaultWidth;
    int layoutType;
    int contentHeight;
    String logTag = "[NativeAdImageView] ";
    final boolean[] reloaded = new boolean[1];
    boolean imageLoaded;

    NativeAdImageView(Context context, Activity activity, AdModel adModel, BaseListener listener) {
        this.context = context;
        this.activity = activity;
        this.adModel = adModel;
        this.listener = listener;
        RelativeLayout root = new RelativeLayout(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(imageView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rootView = root;
        imageLayout = imageView;
        imageFrame = imageView;
        scaledImage = imageView;
        contentLayout = new LinearLayout(context);
        defaultWidth = BYDisplay.getScreenWPx();
        picWidth = defaultWidth;
    }

    void loadImage(String url) {
        Glide.with(context).load(url)
                .listener(new ImageLoadListener(this, url, imageView.getLayoutParams(), reloaded))
                .into(imageView);
    }

    void handleImageLoaded() { imageLoaded = true; }

    static void notifyError(NativeAdImageView o, ADError error) { AdDispatcher.notifyError(error, o.listener); }

    static void prepareViews(NativeAdImageView o) { o.rootView.setVisibility(View.VISIBLE); }

    static void applyViewStyle(NativeAdImageView o) { o.rootView.setPadding(o.padding, o.padding, o.padding, o.padding); }

    static void onImageSizeChanged(NativeAdImageView o) { }

    /** Width fills the view, height follows the picture's ratio. */
    static void adaptImage(NativeAdImageView o, float wHRatio, String url) {
        int w = o.imageView.getWidth() > 0 ? o.imageView.getWidth() : o.defaultWidth;
        AdUtil.resizeView(o.imageView, w, (int) (w / wHRatio));
    }

    static int getTotalHeight(NativeAdImageView o) {
        ViewGroup.LayoutParams lp = o.imageView.getLayoutParams();
        return (lp == null || lp.height < 0 ? 0 : lp.height) + o.contentHeight + o.padding * 2;
    }

    static void loadImage(NativeAdImageView o, String url) { o.loadImage(url); }

    static void setContentHeight(NativeAdImageView o, int h) { o.contentHeight = h; }

    static void resizeImage(NativeAdImageView o, int w, int h, float ratio) { AdUtil.resizeView(o.imageView, w, h); }

    static int getMinTextAreaHeight(NativeAdImageView o) { return BYDisplay.dp2px(40); }

    static void refreshViews(NativeAdImageView o) { o.rootView.requestLayout(); }

    static Context getViewContext(NativeAdImageView o) { return o.context; }
}
