// Stand-in for the BLK network SDK's ad image.
package com.elvazo.ltsdk.core.blk.api;

public interface AFImage {
    String getImageUrl();

    int getWidth();

    int getHeight();
}
