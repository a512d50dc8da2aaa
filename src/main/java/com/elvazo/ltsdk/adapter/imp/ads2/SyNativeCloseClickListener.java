/*
 * A view click handler that closes a native ad. It first reports the close to the
 * BiddingDrawAdapter, then destroys that adapter.
 */
package com.elvazo.ltsdk.adapter.imp.ads2;

import android.view.View;

public final class SyNativeCloseClickListener implements View.OnClickListener {
    public final BiddingDrawAdapter owner;

    public SyNativeCloseClickListener(BiddingDrawAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.callAdClose();
        owner.destroy();
    }
}
