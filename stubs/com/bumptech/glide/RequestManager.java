// Stand-in for the Glide image library (com.bumptech.glide): starts a request for a model.
package com.bumptech.glide;

public final class RequestManager {
    public RequestBuilder load(Object model) {
        return new RequestBuilder(model);
    }
}
