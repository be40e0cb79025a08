/*
 * Base for the library's popups. Subclasses override the content hooks and the two actions, and
 * onViewCreated fills one shared layout from them. Each entry that has a name becomes a tappable
 * row: the row opens the offer through OfferWallLib, calls entryAction and closes the dialog. The
 * action button calls buttonAction and closes the dialog. Any closing then reports
 * onDismissCallback to the listener set beforehand.
 */
package com.givvy.offerwall.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.callback.ActionCallback
import app.offerwall.OfferWallLib
import com.bumptech.glide.Glide
import com.givvy.offerwall.model.OfferHotOffersModel
import com.lorrolia.moneyreels.R

/**
 * The library's popups: an optional image, a title, a text, a list of offers and one button.
 * A tap on an offer opens it and reports entryAction; the button reports buttonAction.
 */
abstract class OfferBaseDialog : DialogFragment() {
    protected var listener: ActionCallback? = null

    /**
     * Returns this so that setting the callback can be chained with show; subclasses override it
     * only to narrow the return type.
     */
    open fun setListeners(callback: ActionCallback): OfferBaseDialog {
        listener = callback
        return this
    }

    protected open fun title(): String = getString(R.string.offer_wall_title)

    protected open fun message(): String? = null

    protected open fun image(): String? = null

    protected open fun entries(): List<OfferHotOffersModel> = emptyList()

    protected open fun buttonText(): String = getString(R.string.offer_see_all)

    /** Reports a tap on an offer, after it was opened. */
    protected open fun entryAction(entry: OfferHotOffersModel) {
        // By default every tapped offer reports the same REDIRECT label, whatever the entry.
        listener?.onButtonClick(REDIRECT)
    }

    /** Reports the button; by default it leads to the wall. */
    protected open fun buttonAction() {
        listener?.onRedirectToLib(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.offer_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.tv_title).text = title()
        view.findViewById<TextView>(R.id.tv_message).apply {
            text = message()
            // Only null hides the text; an empty message leaves an empty but visible view.
            visibility = if (message() == null) View.GONE else View.VISIBLE
        }
        // The image view is made visible only when a URL exists. Glide.with(this) ties the load to
        // this fragment's lifecycle.
        image()?.let { url ->
            view.findViewById<ImageView>(R.id.iv_image).also { it.visibility = View.VISIBLE }
                .let { Glide.with(this).load(url).into(it) }
        }
        val list = view.findViewById<LinearLayout>(R.id.ll_entries)
        // Entries without a name get no row at all, so they can't be tapped.
        entries().filter { it.name != null }.forEach { entry ->
            list.addView(
                TextView(requireContext()).apply {
                    text = entry.name
                    // Padding values are raw pixels, not density-scaled.
                    setPadding(0, 16, 0, 16)
                    setOnClickListener {
                        // The offer is opened first, then the tap is reported, then the dialog
                        // closes.
                        OfferWallLib.openOffer(entry, true)
                        entryAction(entry)
                        // Dismissing runs onDismiss, so onDismissCallback follows every row tap.
                        dismiss()
                    }
                },
            )
        }
        view.findViewById<Button>(R.id.btn_action).apply {
            text = buttonText()
            setOnClickListener {
                // The action runs before dismissal, so the listener hears the button before
                // onDismissCallback.
                buttonAction()
                dismiss()
            }
        }
    }

    /**
     * Runs on every kind of closing, including cancelling, so onDismissCallback fires once per
     * shown dialog.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismissCallback()
    }

    fun show(activity: AppCompatActivity) {
        // The subclass's simple name is used as the fragment tag.
        show(activity.supportFragmentManager, javaClass.simpleName)
    }

    companion object {
        const val REDIRECT = "redirect"
    }
}
