package com.elvazo.ltsdk.adapter.imp.ad;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.elvazo.ltsdk.adapter.imp.ads.BaseInitAdapter;
import com.elvazo.ltsdk.adapter.imp.ads.base.InitCallback;

import java.lang.reflect.Field;
import java.util.Map;

/** The host's part in the network job tests that LoaderHost does not hold: a first start. */
public final class JobProbe {

    private JobProbe() {
    }

    /** Starts the network through BaseInitAdapter, as the first start of the process; returns the outcome. */
    public static String start(BaseInitAdapter adapter, Context context, String appId, String appKey) throws Exception {
        for (String name : new String[]{"WAITING", "DONE"}) {
            Field field = BaseInitAdapter.class.getDeclaredField(name);
            field.setAccessible(true);
            ((Map<?, ?>) field.get(null)).clear();
        }
        String[] outcome = {"none"};
        adapter.init(context, appId, appKey, new InitCallback() {
            @Override public void onSuccess() { outcome[0] = "success"; }
            @Override public void onFail() { outcome[0] = "fail"; }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return outcome[0];
    }
}
