/* Stand-in for the MeiShu network SDK's IAdEventListener: the marker type of every load listener. */
package com.elvazo.ltsdk.art.core.ad;

public interface IAdEventListener {
}
