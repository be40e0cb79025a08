/*
 * Holds one optional link returned by the start-offer requests.
 */
package com.givvy.offerwall.model

data class OfferStartOffersModel(
    val link: String? = null,
)
