// Stand-in for the AdGain network SDK (gt.api): posts the feedback form as JSON.
package com.elvazo.ltsdk.gt.api.base.network;

import com.elvazo.ltsdk.gt.api.share.common.network.JsonRequest;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

public class FeedbackRequest extends JsonRequest {
    private final HashMap params;

    public FeedbackRequest(String url, HashMap params, Listener listener) {
        super(url, listener, POST);
        this.params = params;
    }

    @Override
    public byte[] getBody() {
        return new JSONObject(params).toString().getBytes(StandardCharsets.UTF_8);
    }
}
