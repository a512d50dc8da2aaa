/*
 * Draw ad display events; nothing is added to the common LTAdEventListener set.
 */
package com.elvazo.ltsdk.core.load.draw;

import com.elvazo.ltsdk.core.load.slot.LTAdEventListener;

public interface LTAdDrawEventListener extends LTAdEventListener {
}
