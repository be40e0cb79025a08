package com.fyber.offerwall

import ads.mediation.ParamsSource

/**
 * A set of request parameters.
 */
open class RequestParams(private val params: Map<String, *>) : ParamsSource {
    /**
     * Returns the same map it was given, not a copy.
     */
    override fun toParams() = params
}
