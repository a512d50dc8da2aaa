/* Stand-in for the MeiShu network SDK's SafeOnClickListener: a click listener whose failures are logged. */
package com.elvazo.ltsdk.art.core.safe;

import android.view.View;

import com.elvazo.ltsdk.art.core.utils.LogUtil;

public abstract class SafeOnClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        try {
            safeOnClick(v);
        } catch (Throwable e) {
            LogUtil.e("SafeOnClickListener", "click", e);
        }
    }

    public abstract void safeOnClick(View v);
}
