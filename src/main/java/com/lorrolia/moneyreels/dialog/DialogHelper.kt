/*
 * Builder for alert dialogs. getInstance returns a fresh helper each time, so no settings leak
 * between alerts. The setters chain with apply, and show builds and displays an AlertDialog from
 * whatever was set.
 */
package com.lorrolia.moneyreels.dialog

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import i0.AlertMessageListener

/** Builds and shows an alert: title, message, an OK button and, if asked, a Cancel button. */
class DialogHelper private constructor() {
    private var image: Int? = null
    private var title: String? = null
    private var message: String? = null
    private var positiveText: String? = null
    private var showNegative = false
    /**
     * The default is true, so a dialog can be dismissed by back press unless the caller says
     * otherwise.
     */
    private var cancelable = true
    private var listener: AlertMessageListener? = null

    fun setImage(image: Int?) = apply { this.image = image }
    fun setTitle(title: String) = apply { this.title = title }
    fun setMessage(message: String?) = apply { this.message = message }
    fun setPositiveButtonText(text: String) = apply { positiveText = text }
    fun setShowNegative(show: Boolean) = apply { showNegative = show }
    fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }
    fun setListeners(listener: AlertMessageListener?) = apply { this.listener = listener }

    fun show(activity: AppCompatActivity): AlertDialog {
        val builder = AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(cancelable)
            .setPositiveButton(positiveText ?: activity.getString(android.R.string.ok)) { _, _ -> listener?.onPositiveButton() }
        // An icon is set only when an image resource is given.
        image?.let { builder.setIcon(it) }
        if (showNegative) builder.setNegativeButton(android.R.string.cancel) { _, _ -> listener?.onNegativeButton() }
        // Creates and shows the dialog in one step. The caller can dismiss it through the returned
        // AlertDialog.
        return builder.show()
    }

    companion object {
        fun getInstance() = DialogHelper()
    }
}
