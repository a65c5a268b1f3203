/*
 * Picks the enter or exit transition for one side of a navigation change by searching the
 * destination's hierarchy for the first ComposeNavigator.Destination whose transition lambda
 * yields a value. Field a selects the side. The navigator's isPop flag together with state e
 * selects between the forward lambdas and fallback d, or the pop lambdas and fallback c. An
 * instance is passed around as a plain function of the transition scope, so each call reads isPop
 * and e anew.
 */
package androidx.navigation.compose

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.MutableState
import navigation.NavBackStackEntry
import navigation.NavGraphHierarchy

// Resolves the exit (a == 0) or enter transition of a navigation change from the destination hierarchy,
// falling back to c while popping or in predictive back, and to d otherwise.
class s_2(
    val b: ComposeNavigator,
    val c: (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any?,
    val d: (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any?,
    val e: MutableState<Boolean>,
    val a: Int,
) : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any?> {

    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        return when (a) {
            0 -> {
                // The exit side inspects the outgoing (initial) entry, whose destination must be a
                // ComposeNavigator.Destination or the cast throws.
                val destination = scope.initialState.destination as ComposeNavigator.Destination
                // The forward branch runs only when both isPop and e are false; either one being
                // true switches to the pop lambdas.
                if (!b.isPop.value && !e.value) {
                    var result: ExitTransition? = null
                    for (entry in NavGraphHierarchy.hierarchy(destination)) {
                        val afterTransition = (entry as? ComposeNavigator.Destination)?.exitTransition
                        // The continue skips entries that are not compose destinations, have no
                        // lambda, or whose lambda returns null, so the first non-null result wins
                        // and ends the search.
                        result = afterTransition?.invoke(scope) ?: continue
                        break
                    }
                    // Only when no entry in the hierarchy supplied a transition does d decide; its
                    // result is cast, so here d must return an ExitTransition or null.
                    if (result == null) result = d(scope) as ExitTransition?
                    result
                } else {
                    var result: ExitTransition? = null
                    for (entry in NavGraphHierarchy.hierarchy(destination)) {
                        val afterTransition = (entry as? ComposeNavigator.Destination)?.popExitTransition
                        result = afterTransition?.invoke(scope) ?: continue
                        break
                    }
                    // Pop exits fall back to c rather than d.
                    if (result == null) result = c(scope) as ExitTransition?
                    result
                }
            }
            else -> {
                // The enter side inspects the incoming (target) entry instead, with the same
                // search order and fallbacks.
                val destination = scope.targetState.destination as ComposeNavigator.Destination
                if (!b.isPop.value && !e.value) {
                    var result: EnterTransition? = null
                    for (entry in NavGraphHierarchy.hierarchy(destination)) {
                        val afterTransition = (entry as? ComposeNavigator.Destination)?.enterTransition
                        result = afterTransition?.invoke(scope) ?: continue
                        break
                    }
                    if (result == null) result = d(scope) as EnterTransition?
                    result
                } else {
                    var result: EnterTransition? = null
                    for (entry in NavGraphHierarchy.hierarchy(destination)) {
                        val afterTransition = (entry as? ComposeNavigator.Destination)?.popEnterTransition
                        result = afterTransition?.invoke(scope) ?: continue
                        break
                    }
                    // Pop enters share fallback c with pop exits.
                    if (result == null) result = c(scope) as EnterTransition?
                    result
                }
            }
        }
    }
}
