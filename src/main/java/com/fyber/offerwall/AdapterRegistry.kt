package com.fyber.offerwall

import com.fyber.fairbid.internal.e_2
import com.fyber.fairbid.mediation.abstr.NetworkAdapter

/**
 * The network adapters of the SDK's pool.
 */
class AdapterRegistry private constructor() {
    val adapters: List<NetworkAdapter>
        get() = e_2.a.a().adapters.values.toList()

    companion object {
        private val instance = AdapterRegistry()

        @JvmStatic
        fun getInstance() = instance
    }
}
