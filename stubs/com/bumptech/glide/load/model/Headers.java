// Stand-in for the Glide image library (com.bumptech.glide): request headers of an image URL.
package com.bumptech.glide.load.model;

import java.util.Map;

public interface Headers {
    Map<String, String> getHeaders();
}
