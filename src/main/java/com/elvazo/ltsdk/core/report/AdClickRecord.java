package com.elvazo.ltsdk.core.report;

/**
 * What is known of one click, for the macros of the URLs called after it (see DeeplinkUtil.replaceMacros).
 */
public final class AdClickRecord {

    public long clickTimeMillis;
    public long clickTimeSeconds;
}
