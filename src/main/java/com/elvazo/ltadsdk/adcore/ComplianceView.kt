/*
 * The compliance line of an app-download ad: app name, version and developer, with links to the
 * privacy policy, the permissions and the app description; a tap opens the detail screen.
 */
package com.elvazo.ltadsdk.adcore

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.elvazo.ltadsdk.ui.view.AdIconView

/**
 * A tap anywhere on the row calls openDetailDialog, which does nothing here, so a subclass must
 * override it to show the detail screen.
 */
abstract class ComplianceView : LinearLayout {
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    class ComplianceInfo(
        val appName: String?,
        val packageName: String?,
        val version: String?,
        val descUrl: String?,
        val privacyUrl: String?,
        val permissionUrl: String?,
        val developer: String?,
        val recordNum: String?
    )

    /**
     * The icon and the text are added in init in that order, so the icon sits left of the text in
     * the horizontal row.
     */
    private val adIcon = AdIconView(context)
    private val infoText = TextView(context)
    var complianceInfo: ComplianceInfo? = null
        private set

    init {
        orientation = HORIZONTAL
        addView(adIcon)
        addView(infoText)
        setOnClickListener { openDetailDialog() }
    }

    open fun openDetailDialog() {}

    fun setNeedAdIcon(need: Boolean) {
        // GONE takes the icon out of the layout, so the text moves into its space.
        adIcon.visibility = if (need) VISIBLE else GONE
    }

    fun setTextSize(sizeSp: Int) {
        // TextView.textSize is in sp units, so the int is used as sp.
        infoText.textSize = sizeSp.toFloat()
    }

    fun setComplianceInfo(info: ComplianceInfo) {
        // The whole info is kept for a subclass to read, but only appName, version and developer
        // go into the text. Null or empty ones are dropped and the rest are joined with " | ",
        // then the fixed link labels are appended. For example, appName "Foo", version null and
        // developer "" give "Foo" plus the labels.
        complianceInfo = info
        infoText.text = listOfNotNull(info.appName, info.version, info.developer).filter { it.isNotEmpty() }.joinToString(" | ") +
            "  隐私 权限 介绍"
    }
}
