// Stand-in for the Glide image library (com.bumptech.glide): an image URL with its request headers.
package com.bumptech.glide.load.model;

public class GlideUrl {
    private final String url;
    private final Headers headers;

    public GlideUrl(String url, Headers headers) {
        this.url = url;
        this.headers = headers;
    }

    public String toStringUrl() {
        return url;
    }

    public Headers getHeaders() {
        return headers;
    }
}
