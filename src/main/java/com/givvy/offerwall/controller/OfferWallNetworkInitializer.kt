package com.givvy.offerwall.controller

import android.content.Context
import androidx.startup.Initializer
import com.givvy.offerwall.utility.OfferNetworkManager

/**
 * Started at app start by androidx.startup (see the manifest): owns the library's network monitor.
 */
class OfferWallNetworkInitializer : Initializer<OfferNetworkManager> {
    override fun create(context: Context): OfferNetworkManager = OfferNetworkManager(context).also { manager = it }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    companion object {
        private var manager: OfferNetworkManager? = null

        fun getNetworkStatus(): OfferNetworkManager.NetworkStatus =
            manager?.status ?: OfferNetworkManager.NetworkStatus.DISCONNECTED
    }
}
