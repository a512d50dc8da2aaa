// Stand-in for the RuiShi network SDK (core.mt): the click callback the icon view hands to the ad source (the name is the SDK's own).
package com.elvazo.ltsdk.core.mt.core.icon;

public class LTAdIconAd$ClickCallback {
}
