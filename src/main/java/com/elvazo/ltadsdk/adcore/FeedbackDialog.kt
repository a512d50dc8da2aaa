/*
 * The feedback dialog: shows what the feedback is about and a submit button; onSubmit runs when
 * the user submits.
 */
package com.elvazo.ltadsdk.adcore

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

class FeedbackDialog(private val context: Context) {
    private var dialog: AlertDialog? = null
    private var title: String? = null
    private var message: String? = null
    private var dismissListener: DialogInterface.OnDismissListener? = null
    /**
     * Read when OK is clicked, not when the dialog is built, so it may be set after showDialog.
     */
    var onSubmit: (() -> Unit)? = null

    fun isShowing(): Boolean = dialog?.isShowing == true

    /**
     * Only title and message are kept, and they take effect at the next showDialog; a dialog
     * already on screen keeps its text.
     */
    fun setInfo(requestId: String?, title: String?, message: String?, extras: Map<String, Any>?) {
        this.title = title
        this.message = message
    }

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener) {
        dismissListener = listener
    }

    /**
     * Each call builds a fresh dialog and keeps only the newest; a null title or message shows as
     * empty text, and the dismiss listener reaches the dialog only if set before this call.
     */
    fun showDialog() {
        dialog = AlertDialog.Builder(context)
            .setTitle(title ?: "")
            .setMessage(message ?: "")
            .setPositiveButton(android.R.string.ok) { _, _ -> onSubmit?.invoke() }
            .setNegativeButton(android.R.string.cancel, null)
            .setOnDismissListener(dismissListener)
            .create().also { it.show() }
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
