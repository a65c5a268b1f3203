package com.briroria.tappingsolution.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.core.content.ContextCompat
import com.briroria.tappingsolution.utils.orFalse
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Implementation of [NetworkManager] that monitors network changes using a callback-based flow.
 *
 * This class listens to connectivity changes and emits Boolean values indicating whether the
 * network is available and validated for internet usage. It supports both one-off checks
 * and event-based updates using a network callback and [ConnectivityManager].
 *
 * @property context Application context used to retrieve the [ConnectivityManager].
 */
class NetworkManagerImpl(private val context: Context) : NetworkManager {

    /**
     * Returns a cold flow that emits Boolean values indicating current internet connectivity status.
     *
     * Only distinct consecutive values are emitted.
     *
     * @return Flow<Boolean> emitting true if the device has validated network access, false otherwise.
     */
    override fun observeNetworkAvailability(): Flow<Boolean> = callbackFlow {
        // A null service leaves the callback unregistered, so the flow emits only the initial false
        // until its collector cancels.
        val connectivityManager = ContextCompat.getSystemService(context, ConnectivityManager::class.java)

        // Initialize a NetworkCallback to listen for network changes
        val callback = NetworkCapabilitiesCallback(this, this@NetworkManagerImpl)
        // Both capabilities are requested, so callbacks only arrive for networks that claim
        // internet access and have been validated.
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            .build()

        // The current state is sent first, as no callback fires while no validated network exists.
        // Later emissions come from the callback, and distinctUntilChanged drops repeated values.
        trySend(isNetworkAvailable())
        connectivityManager?.registerNetworkCallback(request, callback)

        // Clean up when the flow is closed or collector stops listening
        awaitClose { connectivityManager?.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()

    /**
     * Checks if the device currently has a validated connection to the internet.
     *
     * @return true if the active network has internet capability and is validated. false is returned for other reasons.
     */
    override fun isNetworkAvailable(): Boolean {
        // A missing service, no active network or no capabilities all end in false through
        // orFalse().
        val cm = ContextCompat.getSystemService(context, ConnectivityManager::class.java)
        val network = cm?.activeNetwork
        val capabilities = cm?.getNetworkCapabilities(network)

        // Check if capabilities are available and have internet validation
        return capabilities?.hasInternetAndValidated().orFalse()
    }

    /**
     * Whether these capabilities include internet access that has been validated.
     */
    fun NetworkCapabilities.hasInternetAndValidated(): Boolean {
        // Both capabilities are required. INTERNET only means internet is claimed, while VALIDATED
        // means the platform confirmed it works.
        return hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }
}
