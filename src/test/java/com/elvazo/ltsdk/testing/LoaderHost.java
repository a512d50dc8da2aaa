package com.elvazo.ltsdk.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.elvazo.ltadsdk.SyTestHost;
import com.elvazo.ltsdk.LTSdk;
import com.elvazo.ltsdk.adapter.manager.AdapterLoadManager;
import com.elvazo.ltsdk.bidding.BiddingLoadCallback;
import com.elvazo.ltsdk.bidding.BiddingManager;
import com.elvazo.ltsdk.bidding.interfaces.AdLoadCallback;
import com.elvazo.ltsdk.core.bean.response.Config.Channel;
import com.elvazo.ltsdk.core.http.reqeust.AdType;
import com.elvazo.ltsdk.core.lifecycle.imp.LifecycleHolder;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;
import com.elvazo.ltsdk.core.load.slot.LTBaseAd;
import com.elvazo.ltsdk.interfaces.ApiUrls;
import com.elvazo.stubs.server.StubAdServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

/**
 * The host's part in the job tests: the stand-in server on 127.0.0.1, the SDK started, an activity in front, and
 * a load made as a host makes it, for a slot whose one entry is the given network placement.
 */
public final class LoaderHost {

    public final StubAdServer server;
    public final Activity activity;

    public LoaderHost() {
        server = SyTestHost.INSTANCE.start("/sy/ad.json");
        ApiUrls.API_HOST = server.baseUrl().getBytes(StandardCharsets.UTF_8);
        ApiUrls.REPORT_HOST = ApiUrls.API_HOST;
        // Each test has a new application; the tracker of an earlier one would miss this test's activity.
        LifecycleHolder.tracker = null;
        LTSdk.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Loads through AdapterLoadManager: the winning ad, or "code message" when the load failed. */
    public Object load(AdType type, Channel channel, String adId) {
        return load(type, channel, adId, 1.0, true);
    }

    public Object load(AdType type, Channel channel, String adId, double bidPrice, boolean express) {
        String slotId = type + "-" + channel + "-" + adId;
        String json = "{\"code\":0,\"data\":{\"id\":\"" + slotId + "\",\"express\":" + express + ",\"concatList\":[{\"channel\":\""
                + channel + "\",\"appId\":\"demo-app\",\"appKey\":\"demo-secret\",\"adId\":\"" + adId + "\",\"bidPrice\":" + bidPrice + "}]}}";
        server.route("/sdk/config/" + slotId, request -> json.getBytes(StandardCharsets.UTF_8));
        Object[] result = new Object[1];
        LTAdSlot slot = new LTAdSlot.Builder().setSlotId(slotId).setAdType(type.getValue()).setWidth(600).setHeight(300).build();
        AdapterLoadManager.loadAd(activity, slot, new BiddingLoadCallback(BiddingManager.getInstance(), new AdLoadCallback() {
            @Override public void success(@NonNull LTBaseAd ad) { result[0] = ad; }
            @Override public void fail(int code, String msg) { result[0] = code + " " + msg; }
        }));
        await(() -> result[0] != null);
        return result[0];
    }

    /** Loads through AdapterLoadManager and checks that the network's adapter of that class won. */
    public <T> T loaded(AdType type, Channel channel, String adId, Class<T> adapterClass) {
        return loaded(type, channel, adId, 1.0, true, adapterClass);
    }

    public <T> T loaded(AdType type, Channel channel, String adId, double bidPrice, boolean express, Class<T> adapterClass) {
        Object ad = load(type, channel, adId, bidPrice, express);
        assertTrue(String.valueOf(ad), adapterClass.isInstance(ad));
        return adapterClass.cast(ad);
    }

    /** An empty container that is the host activity's content. */
    public FrameLayout container() {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        return container;
    }

    /** Runs the main looper until done holds, for at most 10 s. */
    public static void await(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public void stop() {
        server.stop();
    }
}
