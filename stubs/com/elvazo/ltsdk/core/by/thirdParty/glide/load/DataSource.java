/* Stand-in for the Glide copy bundled in the BeiYe network SDK. */
package com.elvazo.ltsdk.core.by.thirdParty.glide.load;

public enum DataSource {
    LOCAL, REMOTE, DATA_DISK_CACHE, RESOURCE_DISK_CACHE, MEMORY_CACHE
}
