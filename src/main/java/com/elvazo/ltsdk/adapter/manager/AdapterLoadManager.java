/*
 * Starts an ad load for a slot in two hops. First a worker thread fetches the slot's mediation
 * config over HTTP. Then the main thread builds the loader chosen by the slot's ad type and starts
 * it with the BiddingLoadCallback. When no config comes back, that callback gets onFail with
 * NO_FILL straight from the worker thread instead.
 */
package com.elvazo.ltsdk.adapter.manager;

import android.content.Context;

import com.elvazo.ltsdk.adapter.imp.ads.BannerAdLoader;
import com.elvazo.ltsdk.adapter.imp.ads.ConcatListAdLoader;
import com.elvazo.ltsdk.adapter.imp.ads.InterstitialAdapter;
import com.elvazo.ltsdk.adapter.imp.ads.PrimaryAdLoader;
import com.elvazo.ltsdk.adapter.imp.ads.SecondaryAdLoader;
import com.elvazo.ltsdk.adapter.imp.ads.base.AbstractInterstitialAdapter;
import com.elvazo.ltsdk.bidding.BiddingLoadCallback;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.http.ErrorCode;
import com.elvazo.ltsdk.core.http.reqeust.AdType;
import com.elvazo.ltsdk.core.http.root.OkHttpFactory;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;
import com.elvazo.ltsdk.interfaces.ApiUrls;
import com.elvazo.ltsdk.utils.AppContextHolder;
import com.elvazo.ltsdk.utils.AsyncExecutor;

import java.nio.charset.StandardCharsets;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Starts a load: reads the slot's mediation configuration from the SDK's server, builds the format loader for the
 * slot's ad type and starts it on the main thread.
 */
public final class AdapterLoadManager {

    private AdapterLoadManager() {
    }

    public static void loadAd(Context context, LTAdSlot slot, BiddingLoadCallback callback) {
        // A null context falls back to the app-wide context held by AppContextHolder.
        Context appContext = context != null ? context : AppContextHolder.appContext;
        AsyncExecutor.runAsync(() -> {
            // Blocking network call, which is why it runs inside runAsync and not on the caller's
            // thread.
            ConfigModel model = fetchConfig(slot.getBuilder().getSlotId());
            if (model == null) {
                callback.onFail(ErrorCode.NO_FILL.getCode(), "no config for slot " + slot.getBuilder().getSlotId());
                return;
            }
            // Only the fetch runs in the background; the loader is both built and started on the
            // main thread.
            AsyncExecutor.runOnMain(() -> loader(appContext, slot, model, callback).start());
        });
    }

    private static ConfigModel fetchConfig(String slotId) {
        // The host is kept as a byte array in ApiUrls and turned into a UTF-8 string on each call,
        // with the slot id as the last path segment.
        String url = new String(ApiUrls.API_HOST, StandardCharsets.UTF_8) + "/sdk/config/" + slotId;
        try (Response response = OkHttpFactory.getClient().newCall(new Request.Builder().url(url).build()).execute()) {
            // A non-2xx reply, an empty body or a reply without data all yield null;
            // try-with-resources closes the response either way.
            return response.isSuccessful() && response.body() != null ? ConfigModel.parse(response.body().string()) : null;
        } catch (Exception e) {
            // Network and parse errors alike become null, which loadAd reports as NO_FILL.
            return null;
        }
    }

    private static AbstractInterstitialAdapter loader(Context context, LTAdSlot slot, ConfigModel model, BiddingLoadCallback callback) {
        // Draw, banner, interstitial and reward video each map to their own loader; any other type
        // value falls through to SecondaryAdLoader.
        int type = slot.getBuilder().getAdType();
        if (type == AdType.DRAW.getValue()) {
            return new PrimaryAdLoader(context, slot, model, callback);
        } else if (type == AdType.BANNER.getValue()) {
            return new BannerAdLoader(context, slot, model, callback);
        } else if (type == AdType.INTERSTITIAL.getValue()) {
            return new InterstitialAdapter(context, slot, model, callback);
        } else if (type == AdType.REWARD_VIDEO.getValue()) {
            return new ConcatListAdLoader(context, slot, model, callback);
        }
        return new SecondaryAdLoader(context, slot, model, callback);
    }
}
