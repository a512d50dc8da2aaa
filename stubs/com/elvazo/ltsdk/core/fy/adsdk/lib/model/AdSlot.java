// Stand-in for the Ptg (FanWei) network SDK's ad request.
package com.elvazo.ltsdk.core.fy.adsdk.lib.model;

public final class AdSlot {
    private final String ptgSlotId;
    private final PtgAdLoadType adLoadType;

    AdSlot(Builder builder) {
        this.ptgSlotId = builder.ptgSlotId;
        this.adLoadType = builder.adLoadType;
    }

    public String getPtgSlotId() {
        return ptgSlotId;
    }

    public boolean isRewarded() {
        return adLoadType == PtgAdLoadType.REWARD_VIDEO;
    }

    public static final class Builder {
        private String ptgSlotId;
        private PtgAdLoadType adLoadType = PtgAdLoadType.UNKNOWN;

        public Builder setPtgSlotId(String ptgSlotId) {
            this.ptgSlotId = ptgSlotId;
            return this;
        }

        public Builder setPlayMuted(boolean muted) {
            return this;
        }

        public Builder setExpressViewAcceptedDpSize(float width, float height) {
            return this;
        }

        public Builder setAdLoadType(PtgAdLoadType adLoadType) {
            this.adLoadType = adLoadType;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
