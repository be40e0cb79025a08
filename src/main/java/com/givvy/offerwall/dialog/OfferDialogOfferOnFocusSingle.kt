/*
 * A dialog for the first offer on focus, showing its name as title and the configured
 * offer-on-focus image; its button opens that offer.
 */
package com.givvy.offerwall.dialog

import app.offerwall.OfferWallLib
import com.givvy.offerwall.model.OfferHotOffersModel
import com.lorrolia.moneyreels.R

/**
 * The offer on focus with its benefits image; its button opens it.
 */
class OfferDialogOfferOnFocusSingle : OfferBaseDialog() {
    /**
     * Read fresh on each call; null when there is no wall info or the list is empty, and the title
     * then falls back to the wall title.
     */
    private fun entry() = OfferWallLib.getOfferWallInfo()?.offerOnFocus?.firstOrNull()

    override fun title(): String = entry()?.name ?: getString(R.string.offer_wall_title)

    override fun image(): String? = OfferWallLib.getOfferWallHelper()?.getConfig()?.offerOnFocusImage

    override fun buttonText(): String = getString(R.string.offer_open)

    override fun entryAction(entry: OfferHotOffersModel) {}

    override fun buttonAction() {
        // The offer is opened only when one exists, but the button label is reported to the
        // listener either way.
        entry()?.let { OfferWallLib.openOffer(it, true) }
        listener?.onButtonClick(buttonText())
    }

    companion object {
        fun newInstance() = OfferDialogOfferOnFocusSingle()
    }
}
