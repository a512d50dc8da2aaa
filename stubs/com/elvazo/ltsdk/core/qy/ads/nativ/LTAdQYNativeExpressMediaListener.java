// Stand-in for the QingYun network SDK (core.qy): the video events of an express native ad (the stand-in plays none).
package com.elvazo.ltsdk.core.qy.ads.nativ;

public interface LTAdQYNativeExpressMediaListener {
}
