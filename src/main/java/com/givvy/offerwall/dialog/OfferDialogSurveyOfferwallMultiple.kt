package com.givvy.offerwall.dialog

import app.offerwall.OfferWallLib
import com.givvy.offerwall.model.OfferHotOffersModel

/**
 * The promoted surveys and offer walls that are available. A tap reports the entry's name.
 */
class OfferDialogSurveyOfferwallMultiple : OfferBaseDialog() {
    override fun entries() =
        OfferWallLib.getOfferWallInfo()?.promoteSurveysAndOfferwallOptions?.let { OfferWallLib.filterAvailableOffers(it) }.orEmpty()

    /**
     * Reports the tapped entry's name instead of the redirect word.
     */
    override fun entryAction(entry: OfferHotOffersModel) {
        listener?.onButtonClick(entry.name ?: "")
    }

    companion object {
        fun newInstance() = OfferDialogSurveyOfferwallMultiple()
    }
}
