/* Stand-in for the Glide copy bundled in the BeiYe network SDK: no network or cache. */
package com.elvazo.ltsdk.core.by.thirdParty.glide;

import android.content.Context;

public class Glide {
    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
