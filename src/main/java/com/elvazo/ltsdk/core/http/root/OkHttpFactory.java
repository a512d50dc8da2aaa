/*
 * Holds one shared OkHttpClient, built when the class loads with 10-second connect and read
 * timeouts, so every getClient caller shares its connection pool.
 */
package com.elvazo.ltsdk.core.http.root;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The SDK's one HTTP client.
 */
public final class OkHttpFactory {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    private OkHttpFactory() {
    }

    public static OkHttpClient getClient() {
        return CLIENT;
    }
}
