/* Stand-in for the MeiShu network SDK's HttpResponse: status and body of one HTTP answer. */
package com.elvazo.ltsdk.art.core.domain;

public class HttpResponse<T> {
    private final int code;
    private final T body;

    public HttpResponse(int code, T body) {
        this.code = code;
        this.body = body;
    }

    public boolean isSuccessful() { return code >= 200 && code < 300; }
    public T getResponseBody() { return body; }
}
