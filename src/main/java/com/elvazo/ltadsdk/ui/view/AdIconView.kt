/*
 * Builds the ad mark in code as a horizontal row: the ad icon at its natural size, followed by a
 * 10sp label. setTextColor recolors only the label, and mIvIcon is public for callers that need
 * the image view.
 */
package com.elvazo.ltadsdk.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.elvazo.ltadsdk.R

/** The "广告" mark on an ad: the ad icon and its label. */
class AdIconView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val mIvIcon = ImageView(context)
    private val label = TextView(context)

    init {
        orientation = HORIZONTAL
        mIvIcon.setImageResource(R.mipmap.ltad_icon_ad)
        addView(mIvIcon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        label.text = "广告"
        label.textSize = 10f
        addView(label)
    }

    fun setTextColor(color: Int) {
        label.setTextColor(color)
    }
}
