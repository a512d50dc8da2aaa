// Stand-in for the Glide image library (com.bumptech.glide): the entry that starts an image load.
package com.bumptech.glide;

import android.content.Context;

public final class Glide {
    public static RequestManager with(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("You cannot start a load on a null Context");
        }
        return new RequestManager();
    }
}
