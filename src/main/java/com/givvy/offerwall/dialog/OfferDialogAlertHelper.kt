/*
 * A plain alert on the base dialog: the app name as title, the description as message, and an OK
 * button that reports its own label through onButtonClick.
 */
package com.givvy.offerwall.dialog

import app.callback.ActionCallback

/**
 * An alert with a text and an OK button, which reports its text.
 */
class OfferDialogAlertHelper : OfferBaseDialog() {
    private var description: String? = null

    fun setDescription(description: String): OfferDialogAlertHelper {
        this.description = description
        return this
    }

    fun setCancelableDialog(cancelable: Boolean): OfferDialogAlertHelper {
        // Like the other setters, returns this so a dialog can be configured in one chain before
        // show.
        isCancelable = cancelable
        return this
    }

    override fun setListeners(callback: ActionCallback): OfferDialogAlertHelper {
        super.setListeners(callback)
        return this
    }

    override fun title(): String = getString(com.lorrolia.moneyreels.R.string.app_name)

    /**
     * With no description set, the message view is hidden.
     */
    override fun message(): String? = description

    override fun buttonText(): String = getString(android.R.string.ok)

    override fun buttonAction() {
        listener?.onButtonClick(buttonText())
    }

    companion object {
        fun newInstance() = OfferDialogAlertHelper()
    }
}
