// Stand-in for the RuiShi network SDK (core.mt): the host's slot request.
package com.elvazo.ltsdk.core.mt.core.config;

public class LTAdSlotConfig {
    private final String slotID;
    private final float tolerateTime;
    private final String iconImgUrl;

    private LTAdSlotConfig(Builder builder) {
        this.slotID = builder.slotID;
        this.tolerateTime = builder.tolerateTime;
        this.iconImgUrl = builder.iconImgUrl;
    }

    public String getSlotID() {
        return slotID;
    }

    public float getTolerateTime() {
        return tolerateTime;
    }

    public String getIconImgUrl() {
        return iconImgUrl;
    }

    public static class Builder {
        private String slotID;
        private float tolerateTime;
        private String iconImgUrl;

        public Builder setSlotID(String slotID) {
            this.slotID = slotID;
            return this;
        }

        public Builder setTolerateTime(float tolerateTime) {
            this.tolerateTime = tolerateTime;
            return this;
        }

        public Builder setIconImgUrl(String iconImgUrl) {
            this.iconImgUrl = iconImgUrl;
            return this;
        }

        public LTAdSlotConfig build() {
            return new LTAdSlotConfig(this);
        }
    }
}
