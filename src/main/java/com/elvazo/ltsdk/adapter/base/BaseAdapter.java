package com.elvazo.ltsdk.adapter.base;

import com.elvazo.ltsdk.core.load.slot.LTBaseAd;

/**
 * The root of every network adapter. loadAd is the hook where an adapter starts its network's load; the
 * adapters call super.loadAd() first.
 */
public abstract class BaseAdapter implements LTBaseAd {

    public void loadAd() {
    }
}
