/*
 * Checks how NetworkMonitor and NetworkManagerImpl decide whether the device is online, using
 * Robolectric's shadow ConnectivityManager. The first test gives the active network INTERNET alone
 * and then adds VALIDATED, and both checkers must go from false to true. The other two tests
 * collect observeNetworkAvailability on an Unconfined dispatcher and drive the single registered
 * callback by hand. The flow starts with false and emits again only when the device gains its
 * first validated network or loses its last one.
 */
package com.briroria.tappingsolution.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Only internet the platform has validated counts as online; queued offline actions wait otherwise. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NetworkMonitorTest {
    @Test
    fun claimedButUnvalidatedInternetIsOffline() {
        val context = RuntimeEnvironment.getApplication()
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Attaches the capabilities to the active network; later changes to the same object are
        // seen without setting them again.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
        // Each checker is built fresh here, so it reads the capabilities as they are now.
        assertFalse(NetworkMonitor(context).isNetworkAvailable())
        assertFalse(NetworkManagerImpl(context).isNetworkAvailable())

        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        assertTrue(NetworkMonitor(context).isNetworkAvailable())
        assertTrue(NetworkManagerImpl(context).isNetworkAvailable())
    }

    /** Wi-Fi lost after mobile data came up validated: the app stays online until the last validated network goes. */
    @Test
    fun losingOneOfTwoValidatedNetworksStaysOnline() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // Two network ids share one capabilities object, so the callback arguments are the only
        // thing that tells them apart.
        val wifi = ShadowNetwork.newInstance(1)
        val mobile = ShadowNetwork.newInstance(2)
        val seen = mutableListOf<Boolean>()
        // Unconfined runs the collector inside launch until it first suspends, so the callback is
        // registered and the first value recorded before the next line.
        val job = launch(Dispatchers.Unconfined) { NetworkManagerImpl(context).observeNetworkAvailability().collect { seen += it } }
        // single() also asserts that collecting registered exactly one callback.
        val callback = shadowOf(cm).networkCallbacks.single()

        callback.onCapabilitiesChanged(wifi, capabilities)
        callback.onCapabilitiesChanged(mobile, capabilities)
        callback.onLost(wifi)
        // The leading false is the initial value; the second validated network and the loss of
        // wifi add nothing, as mobile is still validated.
        assertEquals(listOf(false, true), seen)
        callback.onLost(mobile)
        assertEquals(listOf(false, true, false), seen)
        // Cancelling ends the collection; otherwise runBlocking would wait on the job forever.
        job.cancel()
    }

    /** No validated network, so no callback ever fires: collectors still learn at once that the device is offline. */
    @Test
    fun collectingWhileOfflineEmitsFalse() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val seen = mutableListOf<Boolean>()
        // No callback is driven here, so the false must come from the flow itself when collection
        // starts.
        val job = launch(Dispatchers.Unconfined) { NetworkManagerImpl(context).observeNetworkAvailability().collect { seen += it } }
        assertEquals(listOf(false), seen)
        job.cancel()
    }
}
