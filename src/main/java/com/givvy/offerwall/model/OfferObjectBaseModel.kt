/*
 * A generic response wrapper holding a code, zero if absent, and optional data.
 */
package com.givvy.offerwall.model

data class OfferObjectBaseModel<T>(
    val code: Int = 0,
    val data: T? = null,
)
