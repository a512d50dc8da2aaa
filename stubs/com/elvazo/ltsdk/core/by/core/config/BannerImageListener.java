/* Stand-in for the BeiYe network SDK's BannerImageListener: Glide listener that hands the loaded image to onImageLoaded. */
package com.elvazo.ltsdk.core.by.core.config;

import android.graphics.drawable.Drawable;

import com.elvazo.ltsdk.core.by.listener.BaseListener;
import com.elvazo.ltsdk.core.by.thirdParty.glide.load.DataSource;
import com.elvazo.ltsdk.core.by.thirdParty.glide.load.engine.GlideException;
import com.elvazo.ltsdk.core.by.thirdParty.glide.request.RequestListener;
import com.elvazo.ltsdk.core.by.thirdParty.glide.request.target.Target;

public abstract class BannerImageListener implements RequestListener<Drawable> {
    protected final BaseListener listener;

    public BannerImageListener(BaseListener listener) {
        this.listener = listener;
    }

    public boolean onImageLoaded(Drawable drawable) {
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return onImageLoaded(resource);
    }
}
