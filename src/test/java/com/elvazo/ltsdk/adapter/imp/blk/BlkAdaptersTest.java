package com.elvazo.ltsdk.adapter.imp.blk;

import static com.elvazo.ltsdk.adapter.imp.fission.AdProbe.entry;
import static com.elvazo.ltsdk.adapter.imp.fission.AdProbe.idle;
import static com.elvazo.ltsdk.adapter.imp.fission.AdProbe.slot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elvazo.ltsdk.adapter.imp.fission.AdProbe;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.view.holder.custom.DrawAdCustomHolder;
import com.elvazo.ltsdk.utils.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BlkAdaptersTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final ConfigModel model = AdProbe.model("BLK");
    private final AdProbe probe = new AdProbe();

    @Test
    public void bannerLoadsWithItsPriceAndShowsWhenOnScreen() {
        AppContextHolder.appContext = app;
        BlkBannerAdapter adapter = new BlkBannerAdapter(app, slot("blk-1", "BLK"), model, entry(model));
        adapter.listener = probe;
        adapter.loadAd();
        idle();
        assertSame(adapter, probe.loaded);
        assertEquals(3.0, adapter.getEcpm(), 0);

        FrameLayout container = AdProbe.container();
        adapter.setLTAdEventListener(probe);
        adapter.showAd(container);
        idle();
        assertEquals(1, container.getChildCount());
        assertEquals(List.of("show"), probe.events);
    }

    @Test
    public void splashShowsItsTwistPromptAndATwistIsAClick() {
        BlkSplashAdapter adapter = new BlkSplashAdapter(app, slot("blk-2", "BLK"), model, entry(model));
        adapter.callback = probe;
        adapter.load();
        idle();
        assertSame(adapter, probe.loaded);

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        controller.windowFocusChanged(true);
        ShadowSensorManager sensors = shadowOf((SensorManager) controller.get().getSystemService(Context.SENSOR_SERVICE));
        Sensor gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE);
        sensors.addSensor(gyroscope);
        FrameLayout container = new FrameLayout(controller.get());
        controller.get().setContentView(container);
        adapter.setLTAdEventListener(probe);
        adapter.showAd(container);
        idle();
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(gyroscope)
                .setValues(new float[]{0f, 5f, 0f}).setTimestamp(1_000_000_000L).build());
        idle();
        assertEquals(List.of("show", "click"), probe.events);
    }

    @Test
    public void rewardVideoRewardsBeforeItCloses() {
        BlkRewardVideoAdapter adapter = new BlkRewardVideoAdapter(app, slot("blk-3", "BLK"), model, entry(model));
        adapter.listener = probe;
        adapter.loadAd();
        idle();
        assertSame(adapter, probe.loaded);

        Activity activity = AdProbe.activity();
        adapter.setLTAdEventListener(probe);
        adapter.showAd(activity);
        idle();
        activity.findViewById(android.R.id.content).findViewWithTag("close").performClick();
        idle();
        assertEquals(List.of("show", "reward", "close"), probe.events);
    }

    @Test
    public void interstitialShowsOverTheActivity() {
        BlkInterstitialAdapter adapter = new BlkInterstitialAdapter(app, slot("blk-4", "BLK"), model, entry(model));
        adapter.interstitialListener = probe;
        adapter.loadAd();
        idle();
        assertSame(adapter, probe.loaded);

        Activity activity = AdProbe.activity();
        adapter.setLTAdEventListener(probe);
        adapter.showAd(activity);
        idle();
        assertEquals(List.of("show"), probe.events);
    }

    @Test
    public void drawGivesItsMaterialAndShowsInTheHostsHolder() {
        BlkDrawAdapter adapter = new BlkDrawAdapter(app, slot("blk-5", "BLK"), model, entry(model));
        adapter.callback = probe;
        adapter.loadAd();
        idle();
        assertSame(adapter, probe.loaded);
        assertEquals("BLK ad blk-5", adapter.getDrawAdDataSource().getTitle());

        FrameLayout container = AdProbe.container();
        FrameLayout root = new FrameLayout(container.getContext());
        TextView close = new TextView(container.getContext());
        adapter.setExpressViewHolder(new DrawAdCustomHolder(root, close));
        adapter.setLTAdEventListener(probe);
        adapter.showAd(container);
        idle();
        root.performClick();
        close.performClick();
        idle();
        assertEquals(List.of("show", "click", "close"), probe.events);
        assertEquals(false, adapter.isReady());
    }

    @Test
    public void anEmptyPlacementIdGetsTheSdkError() {
        BlkInterstitialAdapter adapter = new BlkInterstitialAdapter(app, slot("", "Gdt"), model, entry(model));
        adapter.interstitialListener = probe;
        adapter.loadAd();
        idle();
        assertNull(probe.loaded);
        assertEquals("20001 codeId is empty", probe.failure);
    }
}
