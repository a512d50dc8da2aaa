/*
 * Starts CSJ network initialization when tryStartInit accepts the callback. It stores the context
 * and app id and passes them to CsjInit with a CsjInitListener bound to this adapter. The app
 * secret is never used.
 */
package com.elvazo.ltsdk.adapter.imp.csj;

import android.content.Context;

import com.elvazo.ltsdk.adapter.imp.ads.BaseInitAdapter;
import com.elvazo.ltsdk.adapter.imp.ads.base.InitCallback;
import com.elvazo.ltsdk.core.csj.init.CsjInit;

public final class CsjInitAdapter extends BaseInitAdapter {
    public Context context;
    public String appId;

    @Override
    public final void init(Context context, String appId, String appSecret, InitCallback initCallback) {

        if (!tryStartInit(initCallback)) {
            return;
        }
        this.context = context;
        this.appId = appId;
        new CsjInit(this.appId, this.context).initCsj(new CsjInitListener(this));
    }

}
