/*
 * A dialog for the first promoted app of the wall info, with its name as title and a button that
 * opens it.
 */
package com.givvy.offerwall.dialog

import app.offerwall.OfferWallLib
import com.givvy.offerwall.model.OfferHotOffersModel
import com.lorrolia.moneyreels.R

/**
 * The one promoted app of the wall info; its button opens it.
 */
class OfferDialogPromotionalOfferSingle : OfferBaseDialog() {
    /**
     * Null when there is no wall info or promoteAppDialog is null or empty, and then the title
     * falls back to the wall title.
     */
    private fun entry() = OfferWallLib.getOfferWallInfo()?.promoteAppDialog?.firstOrNull()

    override fun title(): String = entry()?.name ?: getString(R.string.offer_wall_title)

    override fun buttonText(): String = getString(R.string.offer_open)

    override fun entryAction(entry: OfferHotOffersModel) {}

    override fun buttonAction() {
        // Unlike the base, nothing is reported to the listener here; only onDismissCallback
        // follows when the dialog closes.
        entry()?.let { OfferWallLib.openOffer(it, true) }
    }

    companion object {
        fun newInstance() = OfferDialogPromotionalOfferSingle()
    }
}
