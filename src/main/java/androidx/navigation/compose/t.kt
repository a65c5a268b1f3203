/*
 * Bundles three unrelated single-argument callbacks behind one class. The private constructor
 * stores a mode code plus seven captured values, and each public constructor fixes the mode and
 * the order of the slots. invoke casts the slots back to their real types according to that mode,
 * so a slot's meaning depends entirely on which constructor built the instance. Mode 0 builds a
 * ContentTransform whose z-index grows on forward navigation and shrinks on pops. Mode 1 wires a
 * lifecycle observer to six states, and mode 2 fills a lazy list from a state's current contents.
 */
package androidx.navigation.compose

import android.content.Context
import androidx.activity.compose.j_2
import androidx.collection.k0_2
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.input.internal.x1_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.a_2
import androidx.lifecycle.LifecycleOwner
import com.briroria.tappingsolution.screens.agegate.AgeGateScreenLambda
import com.briroria.tappingsolution.screens.carddecks.CardDeckViewModel
import com.briroria.tappingsolution.screens.carddecks.CardListIndexLambda
import com.briroria.tappingsolution.screens.composables.LifecycleCallbacksObserver
import com.briroria.tappingsolution.screens.home.dashboard.DashboardViewModel
import com.briroria.tappingsolution.screens.home.dashboard.RecentMediaItems
import com.briroria.tappingsolution.screens.home.detailslists.dashboard.SeriesViewModel
import navigation.NavBackStackEntry

/**
 * Slot a holds the mode. Every constructor puts a MutableState in b and a State in h, while c
 * through g are typed as Any and recast in invoke, so a wrong argument only fails there.
 */
class t private constructor(
    val a: Int,
    val b: MutableState<*>,
    val c: Any,
    val d: Any,
    val e: Any,
    val f: Any,
    val g: Any,
    val h: State<*>,
) : Function1<Any, Any?> {

    /**
     * Mode 0 keeps the content state in b, which is later read as a Boolean. The k0_2 instance
     * goes in c and the navigator in d. The enter, exit and size lambdas go in e, f and g, and the
     * back-stack state goes in h.
     */
    constructor(
        p1: k0_2,
        p2: ComposeNavigator,
        p3: (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition,
        p4: (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition,
        p5: (AnimatedContentTransitionScope<NavBackStackEntry>) -> SizeTransform?,
        p6: State<List<NavBackStackEntry>>,
        content: MutableState<*>,
    ) : this(
        0,
        content,
        p1,
        p2,
        p3,
        p4,
        p5,
        p6,
    )

    /**
     * Mode 1 keeps the LifecycleOwner in c and passes the six MutableStates through in their given
     * order.
     */
    constructor(
        p1: LifecycleOwner,
        content: MutableState<*>,
        viewModel: MutableState<*>,
        p3: MutableState<*>,
        p4: MutableState<*>,
        p5: MutableState<*>,
        p6: MutableState<*>,
    ) : this(
        1,
        content,
        p1,
        viewModel,
        p3,
        p4,
        p5,
        p6,
    )

    /**
     * Mode 2 reorders its arguments: p5 goes to b, p6 to g, and p1 to h, whose value must be
     * iterable.
     */
    constructor(
        p1: State<*>,
        dashboardViewModel: DashboardViewModel,
        context: Context,
        cardDeckViewModel: CardDeckViewModel,
        seriesViewModel: SeriesViewModel,
        p5: MutableState<*>,
        p6: MutableState<*>,
    ) : this(
        2,
        p5,
        dashboardViewModel,
        context,
        cardDeckViewModel,
        seriesViewModel,
        p6,
        p1,
    )

    // Mode 0: transition spec of the nav host, mode 1: lifecycle observer effect, mode 2: content of the recents row.
    override fun invoke(p1: Any): Any? {
        return when(a) {
            0 -> {
                val scope = p1 as AnimatedContentTransitionScope<NavBackStackEntry>
                val progressMap = c as k0_2
                val composableNavigator = d as ComposeNavigator
                val transitionInSuccessful = e as (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition
                val transitionOutSuccessful = f as (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition
                val sizeTransformFactory = g as (AnimatedContentTransitionScope<NavBackStackEntry>) -> SizeTransform?
                val transition = h.value as List<*>
                // If the outgoing entry is no longer in the list held by h, no animation runs and
                // nothing is stored for the target route.
                val finalState = if (!transition.contains(scope.initialState)) {
                    EnterTransition.None togetherWith ExitTransition.None
                } else {
                    val initialKey = scope.initialState.route
                    // A negative index from a means the initial route has no value yet. In that
                    // case d is called with 0f and the route, and the count starts from 0f.
                    val initialIndex = progressMap.a(initialKey)
                    val initialProgress = if (initialIndex >= 0) {
                        progressMap.c[initialIndex]
                    } else {
                        progressMap.d(0f, initialKey)
                        0f
                    }

                    // Worked example: with 2f for the initial route, moving forward to a different
                    // route gives 3f. A pop (isPop or b true) gives 1f, and staying on the same
                    // route keeps 2f.
                    val delta =
                        if (scope.targetState.route != scope.initialState.route) {
                            if (!composableNavigator.isPop.value && !(b.value as Boolean)) {
                                1f
                            } else {
                                -1f
                            }
                        } else {
                            0f
                        }

                    val newProgress = initialProgress + delta
                    // The new value is handed to d under the target route, so the next transition
                    // out of that route starts from it.
                    progressMap.d(newProgress, scope.targetState.route)
                    // The third argument is the target content's z-index, so forward navigation
                    // draws the incoming screen above the outgoing one and pops draw it below.
                    ContentTransform(
                        transitionInSuccessful(scope),
                        transitionOutSuccessful(scope),
                        newProgress,
                        sizeTransformFactory(scope)
                    )
                }
                finalState
            }

            1 -> {
                val lifecycleOwner = c as LifecycleOwner
                // The observer receives b first and then d through h, in the same order the
                // constructor took them.
                val observer = LifecycleCallbacksObserver(
                    b,
                    d as MutableState<*>,
                    e as MutableState<*>,
                    f as MutableState<*>,
                    g as MutableState<*>,
                    h as MutableState<*>
                )
                lifecycleOwner.lifecycle.a(observer)
                j_2(9, lifecycleOwner, observer)
            }

            else -> {
                val lazyListBuilder = p1 as LazyListScope
                val dashboardViewModel = c as DashboardViewModel
                val context = d as Context
                val cardDeckViewModel = e as CardDeckViewModel
                val seriesViewModel = f as SeriesViewModel
                val recentsRefreshState = g as MutableState<*>
                // toList copies the contents once, so the item count, key and content lambdas
                // below all see the same snapshot.
                val listState = (h.value as Iterable<*>).toList()
                // One item is emitted per element, and every lambda argument below is built over
                // listState. Each item's content also gets b and the refresh state g.
                lazyListBuilder.items(
                    listState.size,
                    x1_2(7, AgeGateScreenLambda(21), listState),
                    CardListIndexLambda(listState, 4),
                    a_2(
                        RecentMediaItems(
                            listState,
                            dashboardViewModel,
                            context,
                            cardDeckViewModel,
                            seriesViewModel,
                            b,
                            recentsRefreshState
                        ),
                        2039820996,
                        true
                    )
                )
                Unit
            }
        }
    }
}
