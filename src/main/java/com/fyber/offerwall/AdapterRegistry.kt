/*
 * Hands out one shared instance through getInstance, from which callers read the adapter list.
 */
package com.fyber.offerwall

import com.fyber.fairbid.internal.ServiceLocator
import com.fyber.fairbid.mediation.abstr.NetworkAdapter

/**
 * The network adapters of the SDK's pool.
 */
class AdapterRegistry private constructor() {
    /**
     * Built again on each read as a copied list, so it shows the pool at that moment.
     */
    val adapters: List<NetworkAdapter>
        get() = ServiceLocator.INSTANCE.adapterPool().adapters.values.toList()

    companion object {
        private val instance = AdapterRegistry()

        @JvmStatic
        fun getInstance() = instance
    }
}
