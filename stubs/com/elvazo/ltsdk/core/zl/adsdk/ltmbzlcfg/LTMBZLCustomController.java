// Stand-in for the Aba network SDK (core.zl): the app's privacy choices, handed to the SDK at start.
package com.elvazo.ltsdk.core.zl.adsdk.ltmbzlcfg;

public abstract class LTMBZLCustomController {
}
