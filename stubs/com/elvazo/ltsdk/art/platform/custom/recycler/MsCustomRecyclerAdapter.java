/* Stand-in for the MeiShu network SDK's MsCustomRecyclerAdapter: the base of a feed source's adapter (init the ADN, load on the main thread, report the feed ads). */
package com.elvazo.ltsdk.art.platform.custom.recycler;

import android.content.Context;

import com.elvazo.ltsdk.art.core.ad.LtAdSlot;
import com.elvazo.ltsdk.art.core.ad.recycler.FeedAd;
import com.elvazo.ltsdk.art.core.ad.recycler.RecyclerMixAdEventLoader;
import com.elvazo.ltsdk.art.core.utils.SdkHandler;
import com.elvazo.ltsdk.art.platform.BasePlatformLoader;
import com.elvazo.ltsdk.art.platform.custom.CustomInfo;
import com.elvazo.ltsdk.art.platform.custom.CustomInitLoader;

import java.util.List;

public abstract class MsCustomRecyclerAdapter extends BasePlatformLoader<RecyclerMixAdEventLoader, RecyclerMixAdEventLoader.Listener> {

    @Override
    public void loadAd() {
        initADN(new CustomInitLoader.InitCallback() {
            @Override
            public void succ() {
                SdkHandler.runOnMainThread(() -> loadCustomAd(getAdLoader().getContext(), getAdLoader().getAdSlot(), customInfo()));
            }

            @Override
            public void fail() {
                callLoadedError(200001, "ADN init error");
            }
        });
    }

    /** A third-party source's credentials; an own ("LT") source gets an empty CustomInfo. */
    private CustomInfo customInfo() {
        CustomInfo customInfo = new CustomInfo();
        if (getSdkAdInfo() != null && !"LT".equals(getSdkAdInfo().getSdk())) {
            customInfo.setApp_id(getSdkAdInfo().getApp_id());
            customInfo.setApp_key(getSdkAdInfo().getApp_key());
            customInfo.setReqId(getSdkAdInfo().getReq_id());
            customInfo.setPid(getSdkAdInfo().getPid());
            customInfo.setExpress(getSdkAdInfo().getDrawing() != 1);
        }
        return customInfo;
    }

    public abstract void loadCustomAd(Context context, LtAdSlot adSlot, CustomInfo customInfo);

    public void callLoadedSuccess(List<FeedAd> ads) {
        if (getConCurrentListener() != null) {
            getConCurrentListener().onLoadedSuccess(ads);
        }
    }

    public void callLoadedError(int code, String msg) {
        if (getConCurrentListener() != null) {
            getConCurrentListener().onLoadedError(code, msg);
        }
    }
}
