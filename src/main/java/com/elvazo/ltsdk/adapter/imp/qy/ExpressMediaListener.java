/*
 * The video events of a QY express native ad; QyDrawNativeAdAdapter passes none of them on.
 */
package com.elvazo.ltsdk.adapter.imp.qy;

import com.elvazo.ltsdk.core.qy.ads.nativ.LTAdQYNativeExpressMediaListener;

public final class ExpressMediaListener implements LTAdQYNativeExpressMediaListener {
}
