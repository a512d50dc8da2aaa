package com.elvazo.ltsdk.core.http.reqeust;

import com.elvazo.ltsdk.core.bean.response.Result;

/**
 * Hears the own exchange's answer to an ad request: the reply (which may carry no bid), or an error.
 */
public interface AdRequestCallback {

    void onSuccess(Result result);

    void fail(int code, String message);
}
