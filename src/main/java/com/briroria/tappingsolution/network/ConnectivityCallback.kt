/*
 * Forwards Android connectivity callbacks into a coroutine channel: true when a network has
 * internet and is validated, false when a network is lost or unavailable.
 */
package com.briroria.tappingsolution.network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.channels.ProducerScope

class ConnectivityCallback(
    private val channel: ProducerScope<Boolean>,
    private val networkMonitor: NetworkMonitor,
) : ConnectivityManager.NetworkCallback() {

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities,
    ) {
        val hasInternet =
            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // trySend never suspends, so it suits the callback thread; a closed or full channel makes
        // it fail rather than block.
        channel.trySend(hasInternet)
    }

    override fun onLost(network: Network) {
        channel.trySend(false)
    }

    override fun onUnavailable() {
        channel.trySend(false)
    }
}
