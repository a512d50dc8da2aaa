// Stand-in for the AdGain network SDK (gt.api): runs requests off the main thread and delivers their results on it.
package com.elvazo.ltsdk.gt.api.share.network;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    public <T> void add(final Request<T> request) {
        executor.execute(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
                byte[] body = request.getBody();
                if (request.getMethod() == Request.POST) {
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Content-Type", "application/json");
                    conn.setDoOutput(true);
                    try (OutputStream out = conn.getOutputStream()) {
                        if (body != null) out.write(body);
                    }
                }
                int code = conn.getResponseCode();
                if (code / 100 != 2) {
                    throw new VolleyError("HTTP " + code);
                }
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                try (InputStream in = conn.getInputStream()) {
                    byte[] b = new byte[4096];
                    for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
                }
                final T result = request.parse(buf.toByteArray());
                main.post(() -> request.deliverResponse(result));
            } catch (Exception e) {
                final VolleyError error = e instanceof VolleyError ? (VolleyError) e : new VolleyError(String.valueOf(e.getMessage()));
                main.post(() -> request.deliverError(error));
            }
        });
    }
}
