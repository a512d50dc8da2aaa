/* Stand-in for the BeiYe network SDK's BYReqCallBack. */
package com.elvazo.ltsdk.core.by.basic.net;

public interface BYReqCallBack {
    void onSuccess(String response);

    void onFailed(int code, String msg);
}
