package com.elvazo.ltsdk.core.http.root;

import com.google.gson.Gson;

/**
 * The SDK's one Gson.
 */
public final class GsonHolder {

    public static final Gson GSON = new Gson();

    private GsonHolder() {
    }
}
