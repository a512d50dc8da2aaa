/*
 * The app's privacy choices for the SDK: SdkInitAdapter hands one to the SDK configuration; it keeps the SDK's
 * defaults.
 */
package com.elvazo.ltsdk.adapter.imp.ads3;

import com.elvazo.ltsdk.core.zl.adsdk.ltmbzlcfg.LTMBZLCustomController;

public final class SdkCustomController extends LTMBZLCustomController {
}
