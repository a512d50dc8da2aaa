/*
 * Stand-in for the Glide copy bundled in the BeiYe network SDK. into() shows the bitmap or the
 * drawable resource it was given; for a URL it shows a plain grey placeholder (nothing is
 * downloaded). As in Glide, the result arrives on a later pass of the main looper, where the
 * listener hears of it first.
 */
package com.elvazo.ltsdk.core.by.thirdParty.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.elvazo.ltsdk.core.by.thirdParty.glide.load.DataSource;
import com.elvazo.ltsdk.core.by.thirdParty.glide.load.engine.GlideException;
import com.elvazo.ltsdk.core.by.thirdParty.glide.request.RequestListener;
import com.elvazo.ltsdk.core.by.thirdParty.glide.request.RequestOptions;
import com.elvazo.ltsdk.core.by.thirdParty.glide.request.target.Target;

public class RequestBuilder<T> {
    private final Context context;
    private final Object model;
    private RequestListener<T> listener;

    RequestBuilder(Context context, Object model) {
        this.context = context;
        this.model = model;
    }

    public RequestBuilder<T> listener(RequestListener<T> listener) {
        this.listener = listener;
        return this;
    }

    public RequestBuilder<T> apply(RequestOptions options) {
        return this;
    }

    public void into(final ImageView view) {
        new Handler(Looper.getMainLooper()).post(() -> deliver(view));
    }

    @SuppressWarnings("unchecked")
    private void deliver(ImageView view) {
        Drawable drawable;
        if (model instanceof Bitmap) {
            drawable = new BitmapDrawable(context.getResources(), (Bitmap) model);
        } else if (model instanceof Integer) {
            drawable = context.getDrawable((Integer) model);
        } else if (model == null || model.toString().isEmpty()) {
            if (listener != null) listener.onLoadFailed(new GlideException("empty model"), model, null, true);
            return;
        } else {
            drawable = new ColorDrawable(Color.LTGRAY);
        }
        if (listener != null && listener.onResourceReady((T) drawable, model, (Target<T>) null, DataSource.REMOTE, true)) {
            return;
        }
        if (view != null) view.setImageDrawable(drawable);
    }
}
