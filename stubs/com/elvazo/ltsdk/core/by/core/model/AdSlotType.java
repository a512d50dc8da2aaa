/* Stand-in for the BeiYe network SDK's slot type constants. */
package com.elvazo.ltsdk.core.by.core.model;

public enum AdSlotType {
    SPLASH
}
