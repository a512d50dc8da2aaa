package com.elvazo.ltsdk.core.lifecycle.imp;

/**
 * Holds one static ActivityTracker, shared process-wide and not assigned here.
 */
public abstract class LifecycleHolder {

    public static ActivityTracker tracker;
}
