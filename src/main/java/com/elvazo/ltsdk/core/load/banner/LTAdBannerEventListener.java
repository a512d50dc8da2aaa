/*
 * Banner display events; nothing is added to the common LTAdEventListener set.
 */
package com.elvazo.ltsdk.core.load.banner;

import com.elvazo.ltsdk.core.load.slot.LTAdEventListener;

public interface LTAdBannerEventListener extends LTAdEventListener {
}
