// Stand-in for the AdGain network SDK (gt.api): opens an ad unit's deeplink or landing page.
package com.elvazo.ltsdk.gt.api.base.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.elvazo.ltsdk.gt.api.AdGainSdk;
import com.elvazo.ltsdk.gt.api.base.common.IntentUtil;
import com.elvazo.ltsdk.gt.api.base.models.AdgainAdUnit;

public class DPUtil {
    public static void openBrowser(AdgainAdUnit unit, String from) {
        if (unit == null || TextUtils.isEmpty(unit.getLandingUrl())) return;
        IntentUtil.launchApplicationUrl(AdGainSdk.getInstance().getContext(), Uri.parse(unit.getLandingUrl()));
    }

    /** A null context means the SDK's own. */
    public static void openDeeplink(Context context, AdgainAdUnit unit) {
        if (unit == null || TextUtils.isEmpty(unit.getDeeplinkUrl())) return;
        Context ctx = context != null ? context : AdGainSdk.getInstance().getContext();
        IntentUtil.launchApplicationUrl(ctx, Uri.parse(unit.getDeeplinkUrl()));
    }
}
