/* Stand-in for the BeiYe network SDK's AdImageSource. */
package com.elvazo.ltsdk.core.by.core.model;

import com.elvazo.ltsdk.core.by.core.AdLoader;

public class AdImageSource {
    public final String url;
    public final AdLoader loader;

    public AdImageSource(String url, AdLoader loader) {
        this.url = url;
        this.loader = loader;
    }
}
