/* Stand-in for the MeiShu network SDK's SdkAdInfo: one source of a slot (network, credentials, tracking URLs). */
package com.elvazo.ltsdk.art.core.domain;

import java.util.LinkedHashMap;

public class SdkAdInfo {
    private String accept_id;
    private String initCls;
    private String adapterCls;
    private String sdk;
    private String app_id;
    private String app_key;
    private String req;
    private String req_id;
    private String pid;
    private String imp;
    private String clk;
    private String otype;
    private String ecpm;
    private String imgUrl;
    private int drawing;
    private final AppendInfo appendInfo = new AppendInfo();

    public String getAccept_id() { return accept_id; }
    public void setAccept_id(String v) { accept_id = v; }
    public String getInitCls() { return initCls; }
    public void setInitCls(String v) { initCls = v; }
    /** The host's MsCustom*Adapter subclass that loads this source. */
    public String getAdapterCls() { return adapterCls; }
    public void setAdapterCls(String v) { adapterCls = v; }
    public String getSdk() { return sdk; }
    public void setSdk(String v) { sdk = v; }
    public String getApp_id() { return app_id; }
    public void setApp_id(String v) { app_id = v; }
    public String getApp_key() { return app_key; }
    public void setApp_key(String v) { app_key = v; }
    public String getReq() { return req; }
    public void setReq(String v) { req = v; }
    public String getReq_id() { return req_id; }
    public void setReq_id(String v) { req_id = v; }
    public String getPid() { return pid; }
    public void setPid(String v) { pid = v; }
    public String getImp() { return imp; }
    public void setImp(String v) { imp = v; }
    public String getClk() { return clk; }
    public void setClk(String v) { clk = v; }
    public String getOtype() { return otype; }
    public void setOtype(String v) { otype = v; }
    public String getEcpm() { return ecpm; }
    public void setEcpm(String v) { ecpm = v; }
    /** The own creative (image or video) of an "LT" source. */
    public String getImgUrl() { return imgUrl; }
    public void setImgUrl(String v) { imgUrl = v; }
    public int getDrawing() { return drawing; }
    public void setDrawing(int v) { drawing = v; }
    public AppendInfo getAppendInfo() { return appendInfo; }

    /** Per-request state of the source: event times and whether it was exposed. */
    public class AppendInfo {
        private final LinkedHashMap<String, LinkedHashMap> eventTimes = new LinkedHashMap<>();
        private final long startTime = System.currentTimeMillis();
        private boolean hasExposed;

        public LinkedHashMap getEventTimes(String key) {
            LinkedHashMap times = eventTimes.get(key);
            if (times == null) {
                times = new LinkedHashMap();
                eventTimes.put(key, times);
            }
            return times;
        }

        public long getCurAllTimes() { return System.currentTimeMillis() - startTime; }
        public String getCurReqId() { return req_id; }
        public boolean isHasExposed() { return hasExposed; }
        public void setHasExposed(boolean hasExposed) { this.hasExposed = hasExposed; }
    }
}
