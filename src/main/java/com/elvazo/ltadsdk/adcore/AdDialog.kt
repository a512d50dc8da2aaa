/*
 * The ad's detail dialog: title, summary and detail text with one button; onAction runs when the
 * user confirms.
 */
package com.elvazo.ltadsdk.adcore

import android.app.AlertDialog
import android.content.Context

class AdDialog(context: Context) {
    private val builder = AlertDialog.Builder(context)
    private var dialog: AlertDialog? = null
    var onAction: (() -> Unit)? = null

    val isShowing: Boolean get() = dialog?.isShowing == true

    fun bind(title: String?, summary: String?, detail: String?, icon: String?) {
        builder.setTitle(title).setMessage(listOfNotNull(summary, detail).filter { it.isNotEmpty() }.joinToString("\n\n"))
        builder.setPositiveButton(android.R.string.ok) { _, _ -> onAction?.invoke() }
    }

    fun display() {
        dialog = builder.create().also { it.show() }
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
