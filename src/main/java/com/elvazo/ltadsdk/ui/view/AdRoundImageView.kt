/*
 * Clips the image to a rounded rectangle. setCornerRadius stores the radius and installs an
 * outline provider over the view's full bounds. Clipping is enabled only for positive radii, so 0
 * or a negative value turns rounding off.
 */
package com.elvazo.ltadsdk.ui.view

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView

/** An ad image with rounded corners. */
class AdRoundImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs) {
    private var radius = 0

    fun setCornerRadius(radius: Int) {
        this.radius = radius
        clipToOutline = radius > 0
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, this@AdRoundImageView.radius.toFloat())
            }
        }
    }
}
