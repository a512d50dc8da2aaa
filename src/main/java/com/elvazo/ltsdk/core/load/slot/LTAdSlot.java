package com.elvazo.ltsdk.core.load.slot;

/**
 * One ad request of the host: the SDK's slot id, the wanted size and timeout. The mediation gives each network
 * placement it tries its own copy, carrying the placement id and the channel as tag.
 */
public final class LTAdSlot {

    private final Builder builder;

    private LTAdSlot(Builder builder) {
        this.builder = builder;
    }

    public Builder getBuilder() {
        return builder;
    }

    /** A slot for one network placement: the same request with that placement's id and tag. */
    public LTAdSlot forPlacement(String mediaNetworkAdId, String tag) {
        Builder copy = new Builder().setSlotId(builder.slotId).setAdType(builder.adType)
                .setWidth(builder.width).setHeight(builder.height).setTimeout(builder.timeout);
        return copy.setMediaNetworkAdId(mediaNetworkAdId).setTag(tag).build();
    }

    public static final class Builder {
        private String slotId;
        private int adType;
        private int width;
        private int height;
        private long timeout = 5000;
        private String tag;
        private String mediaNetworkAdId;

        public Builder setSlotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public Builder setAdType(int adType) {
            this.adType = adType;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        /** Milliseconds the mediation waits for the networks before it decides. */
        public Builder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setMediaNetworkAdId(String mediaNetworkAdId) {
            this.mediaNetworkAdId = mediaNetworkAdId;
            return this;
        }

        public String getSlotId() {
            return slotId;
        }

        public int getAdType() {
            return adType;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public long getTimeout() {
            return timeout;
        }

        public String getTag() {
            return tag;
        }

        public String getMediaNetworkAdId() {
            return mediaNetworkAdId;
        }

        public LTAdSlot build() {
            return new LTAdSlot(this);
        }
    }
}
