// Stand-in for the AdGain network SDK (gt.api): a request whose answer is a JSON object.
package com.elvazo.ltsdk.gt.api.share.common.network;

import com.elvazo.ltsdk.gt.api.share.network.Request;
import com.elvazo.ltsdk.gt.api.share.network.VolleyError;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class JsonRequest extends Request<JSONObject> {
    public interface Listener {
        void onSuccess(JSONObject response);

        void onErrorResponse(VolleyError error);
    }

    private final Listener listener;

    public JsonRequest(String url, Listener listener, int method) {
        super(url, method);
        this.listener = listener;
    }

    @Override
    protected JSONObject parse(byte[] body) throws Exception {
        return new JSONObject(new String(body, StandardCharsets.UTF_8));
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        listener.onSuccess(response);
    }

    @Override
    protected void deliverError(VolleyError error) {
        listener.onErrorResponse(error);
    }
}
