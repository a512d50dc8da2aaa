/*
 * Feeds gyroscope events to ShakeAdView through Robolectric's sensor manager shadow. The view is
 * armed by setData(true), being set as content and the window focus change. With setData(false),
 * no sensor listener is registered even after focus. The callback's y argument is collected, so
 * the list shows both how many times the view fired and with what value. A separate test checks
 * that ConfigStore returns true as 1, numbers as their text and missing keys as an empty string.
 */
package com.elvazo.ltsdk.core.shake;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class ShakeAdViewTest {

    @Test
    public void firesOnceOnATwistAfterItIsShownWithShakeEnabled() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSensors = shadowOf(sensors);
        Sensor gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE);
        // The shadow sensor manager starts with no sensors, so the gyroscope must be added before
        // the view looks for one.
        shadowSensors.addSensor(gyroscope);
        ShakeAdView view = new ShakeAdView(activity);
        List<Integer> fired = new ArrayList<>();
        // The callback is a Kotlin function type, so the Java lambda has to return Unit.INSTANCE.
        view.setCallback((strength, x, y, ts) -> {
            fired.add(y);
            return Unit.INSTANCE;
        });
        view.setData(true);
        activity.setContentView(view);

        // Delivers window focus through the activity controller, which is one of the conditions
        // that arm the view.
        controller.windowFocusChanged(true);
        // Three y-axis readings one second apart, 0.5 then 5 then 5. The list must hold exactly
        // one entry, so the twist fires once and the third reading does not fire it again.
        shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(gyroscope)
                .setValues(new float[]{0f, 0.5f, 0f}).setTimestamp(1_000_000_000L).build());
        shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(gyroscope)
                .setValues(new float[]{0f, 5f, 0f}).setTimestamp(2_000_000_000L).build());
        shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(gyroscope)
                .setValues(new float[]{0f, 5f, 0f}).setTimestamp(3_000_000_000L).build());

        assertEquals(List.of(286), fired);
    }

    @Test
    public void staysUnarmedWithShakeDisabled() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        ShadowSensorManager shadowSensors = shadowOf((SensorManager) controller.get().getSystemService(Context.SENSOR_SERVICE));
        shadowSensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE));
        ShakeAdView view = new ShakeAdView(controller.get());
        view.setData(false);
        controller.get().setContentView(view);

        controller.windowFocusChanged(true);

        // With shake disabled, no listener is registered on the sensor manager even after focus.
        assertEquals(0, shadowSensors.getListeners().size());
    }

    @Test
    public void configStoreReadsBooleansAsOneOrZero() throws Exception {
        // ConfigStore is a Kotlin singleton reached through its Companion, so its config persists
        // across calls in the same process.
        ConfigStore store = ConfigStore.Companion.getInstance();
        store.setJsonConfig(new JSONObject("{\"shake\":true,\"n\":3}"));

        assertEquals("1", store.getString("shake"));
        assertEquals("3", store.getString("n"));
        assertEquals("", store.getString("missing"));
    }
}
