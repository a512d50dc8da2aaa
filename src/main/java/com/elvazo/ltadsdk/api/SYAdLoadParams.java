/*
 * Describes one ad request; Builder fills a single instance that build returns, and setSlotId and
 * setOrientation can still change it afterwards.
 */
package com.elvazo.ltadsdk.api;

import java.util.HashMap;
import java.util.Map;

/** What the host asks for in one load: the slot, the orientation, whether video starts muted, and extra values. */
public class SYAdLoadParams {
    /**
     * Orientation values; neither setter checks them, so any int is stored as given.
     */
    public static final int AD_ORI_PORTRAIT = 1;
    public static final int AD_ORI_LANDSCAPE = 2;
    public static final int AD_ORI_AUTO = 3;

    private String slotId = "";
    /**
     * A request defaults to portrait with video muted.
     */
    private int orientation = AD_ORI_PORTRAIT;
    private boolean videoMute = true;
    private final Map<String, Object> ext = new HashMap<>();

    public String getSlotId() { return slotId; }
    public void setSlotId(String slotId) { this.slotId = slotId; }
    public int getOrientation() { return orientation; }
    public void setOrientation(int orientation) { this.orientation = orientation; }
    public boolean isVideoMute() { return videoMute; }
    /**
     * Returns the live map, so changes made through it reach this request.
     */
    public Map<String, Object> getExt() { return ext; }

    public static class Builder {
        private final SYAdLoadParams params = new SYAdLoadParams();

        public Builder setSlotId(String slotId) { params.slotId = slotId; return this; }
        public Builder setOrientation(int orientation) { params.orientation = orientation; return this; }
        public Builder setVideoMute(boolean mute) { params.videoMute = mute; return this; }
        public Builder putExt(String key, Object value) { params.ext.put(key, value); return this; }
        /**
         * The same instance comes back from each call, so later builder calls alter it.
         */
        public SYAdLoadParams build() { return params; }
    }
}
