/*
 * Banner variant that differs from BannerAdView only in the layout resource it returns from
 * getLayoutId.
 */
package com.elvazo.ltadsdk.adcore

import android.content.Context
import android.util.AttributeSet
import com.elvazo.ltadsdk.R

class ImageLeftTextBanner(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int
): BannerAdView(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    override fun getLayoutId(): Int {
        return R.layout.ltad_layout_banner_image_left_text
    }
}
