package com.elvazo.ltadsdk.api;

/** The host's privacy choices: whether the SDK may read the location itself, or a location the host supplies. */
public abstract class SYCustomController {
    public boolean isCanUseLocation() { return true; }
    public SYLocation getSyLocation() { return null; }
}
