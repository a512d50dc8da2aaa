/*
 * Listens to a template ad's media view; its video progress is only logged.
 */
package com.elvazo.ltsdk.adapter.imp.lmb;

import com.elvazo.ltsdk.core.tp.sdk.api.format.LMBNativeAd;
import com.elvazo.ltsdk.utils.Logger;

public final class MediaViewListener implements LMBNativeAd.MediaListener
{
    @Override
    public void onVideoStart()
    {
        Logger.log("lmb media video start");
    }

    @Override
    public void onVideoEnd()
    {
        Logger.log("lmb media video end");
    }
}
