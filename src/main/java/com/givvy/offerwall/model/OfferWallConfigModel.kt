/*
 * Optional image strings; offerOnFocusImage is what the single offer-on-focus dialog loads.
 */
package com.givvy.offerwall.model

data class OfferWallConfigModel(
    val offerOnFocusImage: String? = null,
    val topLayerImageOne: String? = null,
    val topLayerImageTwo: String? = null,
    val topLayerImageThree: String? = null,
)
