// Stand-in for the ShangTui network SDK (core.kat): a load request.
package com.elvazo.ltsdk.core.kat.sdk;

public class AdLoadParams {
    public final String sposId;
    public final int loadTimeOut;
    public final boolean mute;
    public final boolean shakeButton;
    public final int width;
    public final int height;

    private AdLoadParams(Builder b) {
        sposId = b.sposId;
        loadTimeOut = b.loadTimeOut;
        mute = b.mute;
        shakeButton = b.shakeButton;
        width = b.width;
        height = b.height;
    }

    public static class Builder {
        private String sposId;
        private int loadTimeOut;
        private boolean mute;
        private boolean shakeButton;
        private int width;
        private int height;

        public Builder setSposId(String sposId) { this.sposId = sposId; return this; }

        public Builder setLoadTimeOut(int loadTimeOut) { this.loadTimeOut = loadTimeOut; return this; }

        public Builder setMute(boolean mute) { this.mute = mute; return this; }

        public Builder setShakeButton(boolean shakeButton) { this.shakeButton = shakeButton; return this; }

        public Builder setWidth(int width) { this.width = width; return this; }

        public Builder setHeight(int height) { this.height = height; return this; }

        public AdLoadParams build() { return new AdLoadParams(this); }
    }
}
