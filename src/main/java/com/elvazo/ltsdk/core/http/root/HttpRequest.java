package com.elvazo.ltsdk.core.http.root;

import com.elvazo.ltsdk.utils.AsyncExecutor;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A GET of one URL (a beacon or a check) on a background thread; onSuccess hears the status and body of a 2xx
 * answer, onFailure any other status or an error.
 */
public final class HttpRequest {

    public interface SuccessListener {
        void onSuccess(int code, String body);
    }

    public interface FailureListener {
        void onFailure(Exception e, String message);
    }

    public final String url;
    public SuccessListener onSuccess;
    public FailureListener onFailure;

    public HttpRequest(String url) {
        this.url = url;
    }

    public void execute() {
        AsyncExecutor.runAsync(() -> {
            try (Response response = OkHttpFactory.getClient().newCall(new Request.Builder().url(url).get().build()).execute()) {
                ResponseBody body = response.body();
                String text = body != null ? body.string() : "";
                if (response.isSuccessful()) {
                    if (onSuccess != null) onSuccess.onSuccess(response.code(), text);
                } else if (onFailure != null) {
                    onFailure.onFailure(null, "http " + response.code());
                }
            } catch (Exception e) {
                if (onFailure != null) onFailure.onFailure(e, e.getMessage());
            }
        });
    }
}
