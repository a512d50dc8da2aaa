/* Stand-in for the MeiShu network SDK's SafeRunnable: a Runnable whose failures are logged, not thrown. */
package com.elvazo.ltsdk.art.core.safe;

import com.elvazo.ltsdk.art.core.utils.LogUtil;

public abstract class SafeRunnable implements Runnable {
    @Override
    public final void run() {
        try {
            safeRun();
        } catch (Throwable e) {
            LogUtil.e("SafeRunnable", "run", e);
        }
    }

    public abstract void safeRun();
}
