/* Stand-in for the Glide copy bundled in the BeiYe network SDK. */
package com.elvazo.ltsdk.core.by.thirdParty.glide.request;

import android.graphics.Bitmap;

import com.elvazo.ltsdk.core.by.thirdParty.glide.load.Transformation;

public class RequestOptions {
    public static RequestOptions bitmapTransform(Transformation<Bitmap> transformation) {
        return new RequestOptions();
    }
}
