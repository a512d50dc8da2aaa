/* Stand-in for the MeiShu network SDK's AdSlot: the base of an ad's own data. */
package com.elvazo.ltsdk.art.core.ad;

public class AdSlot {
}
