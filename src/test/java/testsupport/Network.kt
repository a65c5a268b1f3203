/*
 * Gives the shadow ConnectivityManager capabilities for its current active network, so
 * connectivity checks made after this call find internet access.
 */
package testsupport

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Robolectric's active network with internet, validated: online, as NetworkMonitor reads it. */
fun online() {
    val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    // The capabilities are attached to whatever network is active right now.
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
}
