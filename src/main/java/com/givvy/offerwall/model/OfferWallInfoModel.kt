/*
 * Everything the wall and its dialogs read: lists of offers, surveys and offer walls, the items of
 * the focus and promotion dialogs, the offers of the day, and the user's balance. Every list
 * defaults to empty rather than null, except promoteAppDialog, which may be null. The wall
 * fragment shows userBalanceWithCurrency and falls back to credits.
 */
package com.givvy.offerwall.model

data class OfferWallInfoModel(
    val offerHotOffersModel: ArrayList<OfferHotOffersModel> = arrayListOf(),
    val surveyModels: ArrayList<OfferHotOffersModel> = arrayListOf(),
    val offerwallModels: ArrayList<OfferHotOffersModel> = arrayListOf(),
    val offerOnFocus: ArrayList<OfferHotOffersModel> = arrayListOf(),
    val promoteSurveysAndOfferwallOptions: ArrayList<OfferHotOffersModel> = arrayListOf(),
    val newMoneyAppOffers: ArrayList<OfferHotOffersModel> = arrayListOf(),
    val allOffersMoneyApp: ArrayList<OfferHotOffersModel> = arrayListOf(),
    val allSurveysMoneyApp: ArrayList<OfferHotOffersModel> = arrayListOf(),
    val topSurveysMoneyApp: ArrayList<OfferHotOffersModel> = arrayListOf(),
    val topOffersMoneyApp: ArrayList<OfferHotOffersModel> = arrayListOf(),
    val topOfferForTheDay: OfferHotOffersModel? = null,
    val topSurveyForTheDay: OfferHotOffersModel? = null,
    val promoteAppDialog: List<OfferHotOffersModel>? = null,
    val showDialogWithBenefits: Boolean? = null,
    val credits: Double? = null,
    val userBalanceWithCurrency: String? = null,
)
