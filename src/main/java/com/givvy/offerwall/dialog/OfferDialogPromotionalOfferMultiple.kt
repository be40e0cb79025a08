package com.givvy.offerwall.dialog

import app.offerwall.OfferWallLib

/**
 * The promoted apps of the wall info.
 */
class OfferDialogPromotionalOfferMultiple : OfferBaseDialog() {
    /**
     * Not filtered by availability; a missing list shows no entries.
     */
    override fun entries() = OfferWallLib.getOfferWallInfo()?.promoteAppDialog.orEmpty()

    companion object {
        fun newInstance() = OfferDialogPromotionalOfferMultiple()
    }
}
