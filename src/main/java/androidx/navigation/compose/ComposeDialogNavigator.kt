package androidx.navigation.compose

import core.Destination
import core.NavBackStackEntry
import core.NavigatorBase
import core.NavigatorExtras
import core.NavigatorName

/**
 * Navigator registered as "dialog". Popping an entry also marks the entries above it in the
 * back stack as complete.
 */
@NavigatorName("dialog")
class ComposeDialogNavigator : NavigatorBase() {

    override fun createDestination(): Destination {
        // Reading e_2.a initializes its holder before the destination is built
        e_2.a
        return o_2(this)
    }

    override fun navigate(
        entries: List<NavBackStackEntry>,
        navigatorExtras: NavigatorExtras?,
    ) {
        entries.forEach { entry ->
            state().pushWithTransition(entry)
        }
    }

    override fun popBackStack(popUpTo: NavBackStackEntry, savedState: Boolean) {
        state().pop(popUpTo, savedState)
        // The index is read after the pop. If popUpTo is no longer in the stack, indexOf returns
        // -1 and every remaining entry is marked complete.
        val restoredPopUpTo = state().backStack.flow.value.indexOf(
            popUpTo
        )
        // Only entries above popUpTo are marked; it and the entries below it keep their transition
        // state.
        state().backStack.flow.value.forEachIndexed { index, entry ->
            if (index > restoredPopUpTo) {
                state().markTransitionComplete(entry)
            }
        }
    }
}
