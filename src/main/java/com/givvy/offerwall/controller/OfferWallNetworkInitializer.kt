package com.givvy.offerwall.controller

import app.offerwall.OfferWallLib
import com.givvy.offerwall.utility.OfferNetworkManager

/**
 * Owns the library's network monitor, started on first use with the offer wall's activity.
 */
object OfferWallNetworkInitializer {
    private var manager: OfferNetworkManager? = null

    fun getNetworkStatus(): OfferNetworkManager.NetworkStatus {
        // Without an activity, no monitor is made and the status reads DISCONNECTED; a later call
        // tries again.
        val monitor = manager ?: OfferWallLib.getActivity()?.let { OfferNetworkManager(it.applicationContext) }?.also { manager = it }
        return monitor?.status ?: OfferNetworkManager.NetworkStatus.DISCONNECTED
    }
}
