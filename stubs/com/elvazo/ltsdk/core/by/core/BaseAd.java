/* Stand-in for the BeiYe network SDK's BaseAd, the base of its list formats: requestAd answers through onResponse or onError. */
package com.elvazo.ltsdk.core.by.core;

import android.app.Activity;
import android.content.Context;

import com.elvazo.ltsdk.core.by.basic.util.BYUtil;
import com.elvazo.ltsdk.core.by.core.config.ADSize;
import com.elvazo.ltsdk.core.by.core.model.AdResponse;
import com.elvazo.ltsdk.core.by.core.model.AdType2;
import com.elvazo.ltsdk.core.by.core.net.AdRequester;
import com.elvazo.ltsdk.core.by.util.DeviceInfoUtil;
import com.elvazo.ltsdk.core.by.util.ADError;

import java.util.UUID;

public abstract class BaseAd {
    public Context context;
    public Activity activity;
    public String adSlotId;
    public AdType2 adType;
    public ADSize adSize;

    public BaseAd(Context context, String adSlotId) {
        BYUtil.setCtx(context);
        this.context = context;
        this.adSlotId = adSlotId;
        if (context instanceof Activity) attachActivity((Activity) context);
    }

    public void requestAd(int count) {
        AdRequester.requestAd(DeviceInfoUtil.buildDeviceInfo(null, adSlotId, count, UUID.randomUUID().toString()),
                this::onResponse, this::onError);
    }

    public abstract void onResponse(AdResponse response);

    public abstract void onError(ADError error);

    public Context getAppContext() {
        return context.getApplicationContext();
    }

    public void attachActivity(Activity activity) {
        this.activity = activity;
    }

    public void destroy() {
    }
}
