// Stand-in for the Aba network SDK (core.zl): an ad request (the placement id and its options).
package com.elvazo.ltsdk.core.zl.adsdk.ltmbzlcfg;

public final class AdCode {
    private final String codeId;

    private AdCode(String codeId) {
        this.codeId = codeId;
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

        public Builder setMute(boolean mute) {
            return this;
        }

        public Builder setImgAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public AdCode build() {
            return new AdCode(codeId);
        }
    }
}
