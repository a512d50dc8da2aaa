/*
 * Sends one material report body as a JSON POST to the report host at /sdk/stats/mf, either inline
 * through upload or on a background thread through uploadAsync. On a 2xx response it writes "true"
 * under cacheKey, which ReportThrottle reads as that day's done marker. The finally block always
 * removes the key from ReportThrottle's in-flight set, after success, an error status or an
 * exception, so a later call can try again.
 */
package com.elvazo.ltsdk.core.report;

import com.google.gson.Gson;
import com.elvazo.ltsdk.core.bean.bodys.material.MaterialReportBody;
import com.elvazo.ltsdk.core.exce.ExceptionReporter;
import com.elvazo.ltsdk.core.http.root.OkHttpFactory;
import com.elvazo.ltsdk.interfaces.ApiUrls;
import com.elvazo.ltsdk.utils.AsyncExecutor;
import com.elvazo.ltsdk.utils.Logger;
import com.elvazo.ltsdk.utils.kv.sql.KeyValueStore;

import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 广告素材上报。
 */
public final class MaterialReporter {

    public final MaterialReportBody body;
    /**
     * Serves as both the done-marker key and the in-flight key; null or empty skips writing the
     * marker.
     */
    public final String cacheKey;

    public MaterialReporter(MaterialReportBody body, String cacheKey) {
        this.body = body;
        this.cacheKey = cacheKey;
    }

    public void uploadAsync() {
        AsyncExecutor.runAsync(this::upload);
    }

    public void upload() {
        try {
            OkHttpClient client = OkHttpFactory.getClient();
            String url = new String(ApiUrls.REPORT_HOST, StandardCharsets.UTF_8) + "/sdk/stats/mf";

            String json = new Gson().toJson(body);
            MediaType jsonType = MediaType.parse("application/json;charset=utf-8");
            RequestBody requestBody = RequestBody.create(jsonType, json);

            // Falls back to an empty User-Agent when no "ua" value is stored.
            String userAgent = KeyValueStore.getInstance().getString("ua", "");
            Request request = new Request.Builder()
                    .removeHeader("User-Agent").removeHeader("user-agent")
                    .addHeader("User-Agent", userAgent)
                    .addHeader("Content-Type", "application/json;charset=utf-8")
                    .url(url)
                    .post(requestBody)
                    .build();

            // try-with-resources closes the response; the body is read only for the log line.
            try (Response response = client.newCall(request).execute()) {
                if (response.isSuccessful()) {
                    ResponseBody responseBody = response.body();
                    if (responseBody != null) {
                        Logger.log("material report success, code=%s, url=%s, body=%s",
                                response.code(), url, responseBody.string());
                    } else {
                        Logger.log("material report success, code=%s, url=%s, body=null",
                                response.code(), url);
                    }
                    // Only a successful status marks the material done, so after an error the same
                    // material can be sent again the same day.
                    if (cacheKey != null && !cacheKey.isEmpty()) {
                        KeyValueStore.getInstance().putString(cacheKey, String.valueOf(true));
                    }
                } else {
                    Logger.log("material report error, code=%s, url=%s", response.code(), url);
                }
            }
        } catch (Exception e) {
            // 上报异常不影响主流程，交给统一异常处理器
            ExceptionReporter.getInstance().report(e);
        } finally {
            ReportThrottle.releaseKey(cacheKey);
        }
    }
}
