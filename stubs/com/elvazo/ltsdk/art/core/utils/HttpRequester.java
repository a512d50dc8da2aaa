/* Stand-in for the MeiShu network SDK's HttpRequester: fire-and-forget beacons and a link check. */
package com.elvazo.ltsdk.art.core.utils;

import android.content.Context;

import java.io.IOException;

public final class HttpRequester {
    private HttpRequester() {
    }

    public static void request(Context context, String url, DefaultRequestCallback callback) {
        if (url == null || url.isEmpty()) {
            return;
        }
        ThreadPools.executor.execute(() -> {
            boolean ok;
            try {
                ok = HttpClient.fetch(url).isSuccessful();
            } catch (IOException e) {
                ok = false;
            }
            callback.onResult(url, ok);
        });
    }

    public static void checkUrl(String url, UrlValidationListener listener) {
        ThreadPools.executor.execute(() -> {
            boolean ok;
            try {
                ok = HttpClient.fetch(url).isSuccessful();
            } catch (IOException e) {
                ok = false;
            }
            boolean valid = ok;
            SdkHandler.runOnMainThread(() -> {
                if (valid) {
                    listener.success();
                } else {
                    listener.fail();
                }
            });
        });
    }

    public interface UrlValidationListener {
        void fail();

        void success();
    }
}
