// Stand-in for the Glide image library (com.bumptech.glide): fetches the image off the main thread and sets it on the target view.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.load.model.GlideUrl;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public final class RequestBuilder {
    private final Object model;

    RequestBuilder(Object model) {
        this.model = model;
    }

    public void into(final ImageView view) {
        final String url = model instanceof GlideUrl ? ((GlideUrl) model).toStringUrl() : String.valueOf(model);
        new Thread(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                if (model instanceof GlideUrl && ((GlideUrl) model).getHeaders() != null) {
                    for (Map.Entry<String, String> h : ((GlideUrl) model).getHeaders().getHeaders().entrySet()) {
                        conn.setRequestProperty(h.getKey(), h.getValue());
                    }
                }
                Bitmap bitmap;
                try (InputStream in = conn.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
                if (bitmap != null) {
                    view.post(() -> view.setImageBitmap(bitmap));
                }
            } catch (Exception ignored) {
                // a failed load leaves the view as it was
            }
        }, "glide-load").start();
    }
}
