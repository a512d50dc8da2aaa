/* Stand-in for the MeiShu network SDK's DefaultRequestCallback: logs the answer of a beacon request. */
package com.elvazo.ltsdk.art.core.utils;

public class DefaultRequestCallback {
    public void onResult(String url, boolean ok) {
        LogUtil.d("HttpRequester", url + " " + ok);
    }
}
