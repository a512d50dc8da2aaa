/* Stand-in for the MeiShu network SDK's CustomInfo: what a custom ADN adapter gets to load with. */
package com.elvazo.ltsdk.art.platform.custom;

public class CustomInfo {
    private String app_id;
    private String app_key;
    private String reqId;
    private String pid;
    private boolean express;

    public String getApp_id() { return app_id; }
    public void setApp_id(String v) { app_id = v; }
    public String getApp_key() { return app_key; }
    public void setApp_key(String v) { app_key = v; }
    public String getReqId() { return reqId; }
    public void setReqId(String v) { reqId = v; }
    public String getPid() { return pid; }
    public void setPid(String v) { pid = v; }
    public boolean isExpress() { return express; }
    public void setExpress(boolean v) { express = v; }
}
