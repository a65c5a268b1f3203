/*
 * Handles the "composable" navigator type: navigate pushes each entry onto the shared navigator
 * state in list order, popBackStack pops through popUpTo, and isPending records which of the two
 * ran last.
 */
package androidx.navigation.compose

import core.Destination
import core.NavBackStackEntry
import core.NavigatorBase
import core.NavigatorExtras
import core.NavigatorName

/**
 * Navigator registered as "composable". [isPending] is set by a pop and reset by the next
 * navigate.
 */
@NavigatorName("composable")
class ComposeComposableNavigator : NavigatorBase() {

    val isPending = androidx.compose.runtime.g_2.A(false)

    override fun createDestination(): Destination =
        h_2(
            this,
            c_2.a
        )

    override fun navigate(
        entries: List<NavBackStackEntry>,
        navigatorExtras: NavigatorExtras?
    ) {
        entries.forEach { entry ->
            state().push(entry)
        }
        // Reset even when entries is empty, so any navigate call ends a pending pop.
        isPending.value = false
    }

    override fun popBackStack(popUpTo: NavBackStackEntry, savedState: Boolean) {
        state().pop(popUpTo, savedState)
        isPending.value = true
    }
}
