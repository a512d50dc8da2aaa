// Stand-in for the Fission (FeiSuo) network SDK's ad request.
package com.elvazo.ltsdk.core.fs.api;

import android.content.Context;

public final class FissionSlot {
    final String slotId;

    FissionSlot(Builder builder) {
        this.slotId = builder.slotId;
    }

    public static final class Builder {
        private String slotId;

        public Builder setContext(Context context) {
            return this;
        }

        public Builder setSlotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public Builder setCount(int count) {
            return this;
        }

        public FissionSlot build() {
            return new FissionSlot(this);
        }
    }
}
