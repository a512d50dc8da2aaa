/*
 * Sends one ad request and reports the outcome to an AdRequestCallback on the thread that calls
 * run. run rejects a request with no placement id, then POSTs the request as JSON and parses the
 * reply into a Result. onSuccess is called only for a 2xx reply whose Result has code 0; every
 * other path ends in fail.
 */
package com.elvazo.ltsdk.core.http.reqeust;

import android.text.TextUtils;

import com.elvazo.ltsdk.core.bean.TestRequest;
import com.elvazo.ltsdk.core.bean.response.Result;
import com.elvazo.ltsdk.core.http.ErrorCode;
import com.elvazo.ltsdk.core.http.root.GsonHolder;
import com.elvazo.ltsdk.core.http.root.OkHttpFactory;
import com.elvazo.ltsdk.interfaces.ApiUrls;
import com.elvazo.ltsdk.utils.Logger;

import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One ad request to the own exchange (LiteAd): the request is POSTed as JSON to the API host at /sdk/ad/get, and
 * the reply reaches the callback on the calling thread. A request without a placement id is not sent.
 */
public final class AdRequestTask implements Runnable {

    public static final String PATH = "/sdk/ad/get";

    public final TestRequest request;
    public final AdRequestCallback callback;

    public AdRequestTask(TestRequest request, AdRequestCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        // This is checked before any network work and reported as NO_AD (20001).
        if (TextUtils.isEmpty(request.adId)) {
            callback.fail(ErrorCode.NO_AD.getCode(), "ad id is empty");
            return;
        }
        String url = new String(ApiUrls.API_HOST, StandardCharsets.UTF_8) + PATH;
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonHolder.GSON.toJson(request));
        Result result;
        // execute() blocks, so run belongs off the main thread; try-with-resources closes the
        // response on every path.
        try (Response response = OkHttpFactory.getClient().newCall(new Request.Builder().url(url).post(body).build()).execute()) {
            ResponseBody responseBody = response.body();
            if (!response.isSuccessful() || responseBody == null) {
                // The HTTP status itself becomes the fail code; for example, 503 gives fail(503,
                // "http 503").
                callback.fail(response.code(), "http " + response.code());
                return;
            }
            result = GsonHolder.GSON.fromJson(responseBody.string(), Result.class);
        } catch (Exception e) {
            Logger.log("ad request [ %s ] fail %s", request.adId, e.getMessage());
            callback.fail(ErrorCode.UNKNOWN.getCode(), ErrorCode.UNKNOWN.getMessage());
            return;
        }
        // A nonzero Result code is passed on with its own msg; a null Result, as Gson gives for an
        // empty body, falls back to UNKNOWN.
        if (result == null || result.getCode() != 0) {
            callback.fail(result == null ? ErrorCode.UNKNOWN.getCode() : result.getCode(),
                    result == null ? ErrorCode.UNKNOWN.getMessage() : result.getMsg());
            return;
        }
        callback.onSuccess(result);
    }
}
