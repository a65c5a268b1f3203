package com.briroria.tappingsolution.network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.channels.ProducerScope

/**
 * A callback used to respond to changes in network state.
 *
 * This callback is registered using [android.net.ConnectivityManager.registerNetworkCallback]
 * and will notify when the network changes state, either being lost, becoming unavailable, or when
 * network capabilities change (like internet validation becoming true).
 *
 * Emits connectivity state (true/false) to the provided [ProducerScope] flow.
 *
 * @param producerScope The [ProducerScope] to which network state changes are sent.
 * @param networkManagerImpl The manager used to evaluate network capabilities.
 */
class NetworkCapabilitiesCallback(
    private val producerScope: ProducerScope<Boolean>,
    private val networkManagerImpl: NetworkManagerImpl
) : ConnectivityManager.NetworkCallback() {

    // Networks whose latest capabilities had internet and were validated.
    private val validatedNetworks = mutableSetOf<Network>()

    /**
     * Called when the network's capabilities change (e.g. signal, internet, validation).
     * Emits whether the device has internet and it is validated.
     *
     * @param network The network being changed.
     * @param networkCapabilities The updated capabilities to check for internet access.
     */
    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        // trySend never suspends the platform callback thread, and its result is ignored, so a
        // value is dropped if the channel is closed or full. The with block is needed because
        // hasInternetAndValidated is a member extension of NetworkManagerImpl.
        val validated = with(networkManagerImpl) { networkCapabilities.hasInternetAndValidated() }
        if (validated) validatedNetworks.add(network) else validatedNetworks.remove(network)
        producerScope.trySend(validated)
    }

    /**
     * Called when a network is lost. Emits whether another validated network is still connected.
     */
    override fun onLost(network: Network) {
        // True is sent if another validated network is still up, false otherwise.
        validatedNetworks.remove(network)
        producerScope.trySend(validatedNetworks.isNotEmpty())
    }

    /**
     * Called when a requested network is unavailable. Emits false to indicate loss of connectivity.
     */
    override fun onUnavailable() {
        producerScope.trySend(false)
    }
}
