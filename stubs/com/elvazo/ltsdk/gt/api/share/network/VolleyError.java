// Stand-in for the AdGain network SDK (gt.api): a failed request.
package com.elvazo.ltsdk.gt.api.share.network;

public class VolleyError extends Exception {
    public VolleyError(String message) {
        super(message);
    }
}
