package com.elvazo.ltadsdk.adcore

import android.content.Context
import android.util.AttributeSet
import com.elvazo.ltadsdk.R

/** The feed-express template: title, picture, interaction layer, attach strip and compliance line. */
class FeedExpressView(context: Context, attrs: AttributeSet?) : FeedAdView(context, attrs, 0) {
    override fun getLayoutId(): Int = R.layout.ltad_layout_feed_express
}
