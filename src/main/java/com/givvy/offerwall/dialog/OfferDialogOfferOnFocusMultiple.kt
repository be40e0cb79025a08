/*
 * Lists the wall info's offer-on-focus entries that filterAvailableOffers keeps; with no wall
 * info, the list is empty.
 */
package com.givvy.offerwall.dialog

import app.offerwall.OfferWallLib

/**
 * The offers on focus that are available.
 */
class OfferDialogOfferOnFocusMultiple : OfferBaseDialog() {
    override fun entries() = OfferWallLib.getOfferWallInfo()?.offerOnFocus?.let { OfferWallLib.filterAvailableOffers(it) }.orEmpty()

    companion object {
        fun newInstance() = OfferDialogOfferOnFocusMultiple()
    }
}
