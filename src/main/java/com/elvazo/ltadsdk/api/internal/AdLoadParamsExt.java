package com.elvazo.ltadsdk.api.internal;

import com.elvazo.ltadsdk.api.SYAdLoadParams;

/** One load as it travels inside the SDK: the host's params, the ad code config and the request id. */
public class AdLoadParamsExt {
    private SYAdLoadParams params;
    private AdCodeConfig adConfig;
    private String requestId = "";

    public SYAdLoadParams getParams() { return params; }
    public void setParams(SYAdLoadParams params) { this.params = params; }
    public AdCodeConfig getAdConfig() { return adConfig; }
    public void setAdConfig(AdCodeConfig adConfig) { this.adConfig = adConfig; }
    public String getRequestId() { return requestId; }
    public void setRequestId(String requestId) { this.requestId = requestId; }
}
