/*
 * The fixed set of values an offer's offerDetailType can take.
 */
package com.givvy.offerwall.model

enum class OfferDetailType {
    TAP_JOY,
    TAP_RESEARCH,
    AD_GEM,
    OFFER_TORO,
    BIT_LABS,
    CPX_RESEARCH,
    AYET,
    IRON_SOURCE,
    THEOREM_RESEARCH,
    RAPIDO_RESEARCH,
    POLL_FISH,
    ADSCEND_OFFER,
    ADSCEND_RESEARCH,
}
