/* Stand-in for the BeiYe network SDK's NativeAdImageLoader: image helpers over the bundled Glide. */
package com.elvazo.ltsdk.core.by.core.nativ;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elvazo.ltsdk.core.by.basic.itf.BYBaseCallBack;
import com.elvazo.ltsdk.core.by.core.model.AdModel;
import com.elvazo.ltsdk.core.by.thirdParty.glide.Glide;

public class NativeAdImageLoader {
    public interface VideoSizeCallback {
        void onSizeReceived(int width, int height);
    }

    public static int getOccupiedHeight(AdModel model) { return 0; }

    public static int getImageRule(AdModel model) { return RelativeLayout.CENTER_IN_PARENT; }

    public static void setImageSize(View view, int w, int h) {
        com.elvazo.ltsdk.core.by.util.AdUtil.resizeView(view, w, h);
    }

    public static void loadImage(Context context, String url, ImageView view, Object option, AdModel model) {
        Glide.with(context).load(url).into(view);
    }

    public static void loadBackground(Context context, String url, ImageView view, Object option, AdModel model) {
        Glide.with(context).load(url).into(view);
    }

    public static void renderBlurBackground(Context context, String url, ImageView view, Object option, AdModel model,
                                            BYBaseCallBack done, Drawable drawable) {
        if (drawable != null) {
            view.setImageDrawable(drawable);
        } else {
            Glide.with(context).load(url).into(view);
        }
        if (done != null) done.call();
    }

    /** The size is unknown without decoding the video; nothing is reported. */
    public static void fetchVideoSize(String localUrl, String url, VideoSizeCallback callback) {
    }
}
