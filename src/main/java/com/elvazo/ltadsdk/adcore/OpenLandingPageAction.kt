/*
 * Callable action that opens the ad's landing page through the opener in its arguments.
 */
package com.elvazo.ltadsdk.adcore

class OpenLandingPageAction(private val args: LandingPageArgs) : () -> Unit {
    override fun invoke() {
        args.opener.open(args.context, args.ad.landingUrl, true)
    }
}
