// Stand-in for the Glide image library (com.bumptech.glide): a fixed set of request headers.
package com.bumptech.glide.load.model;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class LazyHeaders implements Headers {
    private final Map<String, String> headers;

    private LazyHeaders(Map<String, String> headers) {
        this.headers = Collections.unmodifiableMap(headers);
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    public static final class Builder {
        private final Map<String, String> headers = new LinkedHashMap<>();

        public Builder addHeader(String key, String value) {
            // Here a repeated key replaces its value; Glide's builder keeps both, comma-joined.
            headers.put(key, value);
            return this;
        }

        public LazyHeaders build() {
            return new LazyHeaders(new LinkedHashMap<>(headers));
        }
    }
}
