/* Stand-in for the MeiShu network SDK's HttpClient: a GET on the pool, answered on the main thread. */
package com.elvazo.ltsdk.art.core.utils;

import com.elvazo.ltsdk.art.core.domain.HttpResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public final class HttpClient {
    private HttpClient() {
    }

    public static void get(String url, HttpCallback callback) {
        ThreadPools.executor.execute(() -> {
            try {
                HttpResponse<byte[]> response = fetch(url);
                SdkHandler.runOnMainThread(() -> {
                    try {
                        callback.onResponse(response);
                    } catch (IOException e) {
                        callback.onFailure(e);
                    }
                });
            } catch (IOException e) {
                SdkHandler.runOnMainThread(() -> callback.onFailure(e));
            }
        });
    }

    public static HttpResponse<byte[]> fetch(String url) throws IOException {
        if (url == null || url.isEmpty()) {
            throw new IOException("empty url");
        }
        URLConnection connection = new URL(url).openConnection();
        int code = connection instanceof HttpURLConnection ? ((HttpURLConnection) connection).getResponseCode() : 200;
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new HttpResponse<>(code, out.toByteArray());
        }
    }
}
