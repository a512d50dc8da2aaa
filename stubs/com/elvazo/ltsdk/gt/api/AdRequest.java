// Stand-in for the AdGain network SDK (gt.api): a load request.
package com.elvazo.ltsdk.gt.api;

import java.util.Map;

public class AdRequest {
    private final String codeId;
    private final Boolean videoMute;
    private final int width;
    private final int height;
    private final Map<String, Object> extOption;

    private AdRequest(Builder b) {
        codeId = b.codeId;
        videoMute = b.videoMute;
        width = b.width;
        height = b.height;
        extOption = b.extOption;
    }

    public String getCodeId() { return codeId; }

    public Boolean getVideoMute() { return videoMute; }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    public static class Builder {
        private String codeId;
        private Boolean videoMute;
        private int width;
        private int height;
        private Map<String, Object> extOption;

        public Builder setCodeId(String codeId) { this.codeId = codeId; return this; }

        public Builder setVideoMute(boolean mute) { this.videoMute = mute; return this; }

        public Builder setWidth(int width) { this.width = width; return this; }

        public Builder setHeight(int height) { this.height = height; return this; }

        public Builder setExtOption(Map<String, Object> extOption) { this.extOption = extOption; return this; }

        public AdRequest build() { return new AdRequest(this); }
    }
}
