/* Stand-in for the MeiShu network SDK's IAdapterChangeListener: the listener of an adapter changing format. */
package com.elvazo.ltsdk.art.platform.custom.ca.listener;

public interface IAdapterChangeListener {
}
