/* Stand-in for the Glide copy bundled in the BeiYe network SDK. */
package com.elvazo.ltsdk.core.by.thirdParty.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Glide's RequestManager also loads Uri, File and other models; this stub accepts only a String,
 * an Integer or a Bitmap.
 */
public class RequestManager {
    final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    public RequestBuilder<Drawable> load(String url) { return new RequestBuilder<>(context, url); }

    public RequestBuilder<Drawable> load(Integer resId) { return new RequestBuilder<>(context, resId); }

    public RequestBuilder<Drawable> load(Bitmap bitmap) { return new RequestBuilder<>(context, bitmap); }
}
