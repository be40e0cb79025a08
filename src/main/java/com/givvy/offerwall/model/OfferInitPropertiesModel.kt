/*
 * An optional key and secret, carried by an offer's init properties.
 */
package com.givvy.offerwall.model

data class OfferInitPropertiesModel(
    val key: String? = null,
    val secret: String? = null,
)
