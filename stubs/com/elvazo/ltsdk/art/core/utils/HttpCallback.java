/* Stand-in for the MeiShu network SDK's HttpCallback: the answer of one HttpClient request. */
package com.elvazo.ltsdk.art.core.utils;

import com.elvazo.ltsdk.art.core.domain.HttpResponse;

import java.io.IOException;

public interface HttpCallback {
    void onFailure(IOException e);

    void onResponse(HttpResponse<byte[]> response) throws IOException;
}
