/* Stand-in for the BeiYe network SDK's material type constants. */
package com.elvazo.ltsdk.core.by.core.config;

public enum ADMaterialType {
    IMG, GIF, VIDEO
}
