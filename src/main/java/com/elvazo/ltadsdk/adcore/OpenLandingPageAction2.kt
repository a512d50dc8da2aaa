/*
 * When invoked, opens the captured ad's landing page in the captured context, passing true.
 */
package com.elvazo.ltadsdk.adcore

/**
 * 打开广告落地页
 */
class OpenLandingPageAction2(val captured: LandingPageArgs) : (() -> Unit) {
    override fun invoke() {
        captured.opener.open(captured.context, captured.ad.landingUrl, true)
    }
}
