/*
 * A no-argument callback that reloads the given FeedAdView each time it is invoked.
 */
package com.elvazo.ltadsdk.adcore

class RetryLambda(private val owner: FeedAdView) : () -> Unit {
    override fun invoke() {
        owner.reload()
    }
}
