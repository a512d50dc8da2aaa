/*
 * Stand-in for the BeiYe network SDK's AdRequester. There is no server: an ad request is answered
 * from the request itself, with as many ads as its "impsize" asks for the slot in "adspotid"; an
 * empty slot id gets the SDK's error 202. Reports and config requests are only logged.
 */
package com.elvazo.ltsdk.core.by.core.net;

import com.elvazo.ltsdk.core.by.basic.itf.BYAbsCallBack;
import com.elvazo.ltsdk.core.by.basic.net.BYReqCallBack;
import com.elvazo.ltsdk.core.by.core.model.AdModel;
import com.elvazo.ltsdk.core.by.core.model.AdResponse;
import com.elvazo.ltsdk.core.by.core.model.ReportModel;
import com.elvazo.ltsdk.core.by.util.ADError;
import com.elvazo.ltsdk.core.by.util.Logger;

import org.json.JSONObject;

public class AdRequester {
    public static final int ERR_EMPTY_SLOT = 202;

    public static void requestAd(JSONObject request, BYAbsCallBack<AdResponse> onSuccess, BYAbsCallBack<ADError> onFailed) {
        String slotId = request.optString("adspotid", "");
        if (slotId.isEmpty()) {
            onFailed.invoke(new ADError(ERR_EMPTY_SLOT, "广告位ID为空"));
            return;
        }
        AdResponse response = new AdResponse();
        int count = Math.max(1, request.optInt("impsize", 1));
        for (int i = 0; i < count; i++) {
            AdModel ad = new AdModel();
            ad.title = "BeiYe " + slotId + " #" + (i + 1);
            ad.desc = "BeiYe ad for slot " + slotId;
            ad.imageUrls.add("http://127.0.0.1/beiye/" + slotId + "/" + i + ".png");
            ad.logoUrl = "http://127.0.0.1/beiye/logo.png";
            ad.actionText = "查看详情";
            ad.materialWidth = 1280;
            ad.materialHeight = 720;
            ad.reportEcpm = 100;
            ad.needPreload = true;
            response.adList.add(ad);
        }
        onSuccess.invoke(response);
    }

    public static void report(ReportModel report) {
        Logger.debug("report status " + report.status);
    }

    public static void requestConfig(String unitId, BYReqCallBack callBack) {
        callBack.onSuccess("{}");
    }
}
