/*
 * Keeps a connected/disconnected flag fed by the system's default-network callback. The flag
 * starts from whether an active network exists at creation. The instance then registers itself and
 * sets the flag on each available or lost event.
 */
package com.givvy.offerwall.utility

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network

/**
 * Tracks whether the device has a network, from ConnectivityManager's default-network callback.
 */
class OfferNetworkManager(context: Context) : ConnectivityManager.NetworkCallback() {
    enum class NetworkStatus { CONNECTED, DISCONNECTED }

    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Volatile because the connectivity callbacks and the readers of status may run on different
     * threads.
     */
    @Volatile
    var status: NetworkStatus =
        if (connectivityManager.activeNetwork != null) NetworkStatus.CONNECTED else NetworkStatus.DISCONNECTED
        private set

    /**
     * Runs after status is initialised, since Kotlin runs initialisers in declaration order, so an
     * early callback never sees it unset.
     */
    init {
        connectivityManager.registerDefaultNetworkCallback(this)
    }

    override fun onAvailable(network: Network) {
        status = NetworkStatus.CONNECTED
    }

    override fun onLost(network: Network) {
        status = NetworkStatus.DISCONNECTED
    }
}
