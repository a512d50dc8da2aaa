// Stand-in for the RuiShi network SDK (core.mt): checks a request before it is sent.
package com.elvazo.ltsdk.core.mt.core;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.elvazo.ltsdk.core.mt.base.util.config.LTAdAdBaseError;
import com.elvazo.ltsdk.core.mt.base.util.init.LTAdSDkManager;
import com.elvazo.ltsdk.core.mt.core.config.LTAdAdError;
import com.elvazo.ltsdk.core.mt.core.config.LTAdSlotConfig;

public class AdConfigValidator {
    public static LTAdAdError validate(Activity activity, LTAdSlotConfig config) {
        return validate((Context) activity, AdSlotConfigHelper.toAdSlotParams(config, 0));
    }

    /** Null when the request can go out, else the error to report. */
    public static LTAdAdError validate(Context context, AdSlotParams params) {
        if (context == null) {
            return new LTAdAdError(LTAdAdBaseError.AD_CONTEXT_NULL);
        }
        if (LTAdSDkManager.getInstance().getApplication() == null) {
            return new LTAdAdError(LTAdAdBaseError.AD_NOT_INIT);
        }
        if (params == null || TextUtils.isEmpty(params.slotId)) {
            return new LTAdAdError(LTAdAdBaseError.AD_SLOT_ID_EMPTY);
        }
        return null;
    }
}
