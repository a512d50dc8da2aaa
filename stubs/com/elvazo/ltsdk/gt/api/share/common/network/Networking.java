// Stand-in for the AdGain network SDK (gt.api): its shared request queues.
package com.elvazo.ltsdk.gt.api.share.common.network;

import com.elvazo.ltsdk.gt.api.share.network.RequestQueue;

public class Networking {
    private static RequestQueue requestQueue;

    public static synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = new RequestQueue();
        }
        return requestQueue;
    }

    public static RequestQueue getAdRequestQueue() {
        return getRequestQueue();
    }
}
