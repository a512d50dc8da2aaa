// Stand-in for the BLK network SDK's ad request.
package com.elvazo.ltsdk.core.blk.api;

public final class AdRequest {
    private final String codeId;

    AdRequest(Builder builder) {
        this.codeId = builder.codeId;
    }

    public String getCodeId() {
        return codeId;
    }

    public static final class Builder {
        private String codeId;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setVideoMute(boolean mute) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
