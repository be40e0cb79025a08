package com.givvy.offerwall.model

/**
 * One offer, survey or offer wall. type is "survey", "offerwall", "customOffer" or "ourOffer".
 */
data class OfferHotOffersModel(
    val name: String? = null,
    val offerDetailType: OfferDetailType? = null,
    val offerInitPropertiesModel: OfferInitPropertiesModel? = null,
    val type: String? = null,
    val appName: String? = null,
    val link: String? = null,
    val offerId: String? = null,
    val provider: String? = null,
)
