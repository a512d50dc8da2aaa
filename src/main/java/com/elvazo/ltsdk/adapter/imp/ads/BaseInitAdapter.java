package com.elvazo.ltsdk.adapter.imp.ads;

import android.content.Context;

import com.elvazo.ltsdk.adapter.imp.ads.base.InitCallback;
import com.elvazo.ltsdk.core.bean.response.Config;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Starts one network's SDK. tryStartInit lets one start through per network: later callers wait for its outcome,
 * and once it succeeded they hear at once. After a failure the next caller starts it again.
 */
public abstract class BaseInitAdapter {

    private static final Map<Config.Channel, BaseInitAdapter> ADAPTERS = new EnumMap<>(Config.Channel.class);
    private static final Map<Class<?>, List<InitCallback>> WAITING = new HashMap<>();
    private static final Map<Class<?>, Boolean> DONE = new HashMap<>();

    /** Names the init adapter of a network, so that the loaders start it before they load from it. */
    public static synchronized void register(Config.Channel channel, BaseInitAdapter adapter) {
        ADAPTERS.put(channel, adapter);
    }

    /** The init adapter of the network, or null when it needs none. */
    public static synchronized BaseInitAdapter forChannel(Config.Channel channel) {
        return ADAPTERS.get(channel);
    }

    public abstract void init(Context context, String appId, String appKey, InitCallback callback);

    /** True when this caller is to start the SDK; otherwise its callback is answered with the start's outcome. */
    protected final boolean tryStartInit(InitCallback callback) {
        synchronized (BaseInitAdapter.class) {
            if (Boolean.TRUE.equals(DONE.get(getClass()))) {
                callback.onSuccess();
                return false;
            }
            List<InitCallback> waiting = WAITING.get(getClass());
            if (waiting != null) {
                waiting.add(callback);
                return false;
            }
            waiting = new ArrayList<>();
            waiting.add(callback);
            WAITING.put(getClass(), waiting);
            return true;
        }
    }

    public final void callInitSuccess() {
        for (InitCallback callback : finish(true)) {
            callback.onSuccess();
        }
    }

    public final void callInitFail() {
        for (InitCallback callback : finish(false)) {
            callback.onFail();
        }
    }

    private List<InitCallback> finish(boolean success) {
        synchronized (BaseInitAdapter.class) {
            DONE.put(getClass(), success);
            List<InitCallback> waiting = WAITING.remove(getClass());
            return waiting == null ? new ArrayList<>() : waiting;
        }
    }
}
