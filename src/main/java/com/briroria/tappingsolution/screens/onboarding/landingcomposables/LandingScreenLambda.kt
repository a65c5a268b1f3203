/*
 * One UserActionHandler serves three composable bodies, and kind picks which one when the object
 * is built; invoke reads its arguments as (p1, composer, change bits) and returns Unit. What
 * payload and index mean depends on kind. The toggle takes a b1_2 state and formats index into its
 * text. The review card takes a list and uses index to pick an item. The navigation body takes the
 * activity and passes index into its graph builder. The click action and the graph builder are
 * read back through M and are built again only when that read yields the marker i_2.a, or, for the
 * builder, when a check in invalid is true.
 */
package com.briroria.tappingsolution.screens.onboarding.landingcomposables

import androidx.compose.foundation.t
import androidx.compose.material3.o6_2
import androidx.compose.material3.q0
import androidx.compose.material3.r0_2
import androidx.compose.material3.v1_2
import androidx.compose.runtime.b1_2
import androidx.compose.runtime.e0_2
import androidx.compose.runtime.i_2
import androidx.compose.runtime.j_2
import androidx.compose.ui.node.f_2
import androidx.compose.ui.text.font.s_2
import androidx.navigation.compose.n
import androidx.work.y_2

import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.screens.onboarding.credentials.ToggleStateAction
import com.briroria.tappingsolution.screens.settings.subscriptions.ManageSubscriptionsActivity

import app.analytics.AnalyticsHelpers
import app.theme.AppColors
import app.theme.AppTypography

import units.CredentialRequestParser

import layout.Arrangements
import layout.ColumnLayout
import layout.ModifierUtils
import layout.Padding
import layout.PaddingValues

import navigation.ScreenNavigator

import handlers.UserActionHandler

import textstyle.TextStyleSpec

/**
 * Composable bodies selected by [kind]: 0 draws a review card from a list of [ReviewCardInfo],
 * 1 draws the "see more / see less" toggle of the search results, any other value hosts the
 * subscription navigation inside the scaffold padding of [ManageSubscriptionsActivity].
 */
class LandingScreenLambda(
    val payload : Any?,
    val index : Int,
    val kind : Int,
) : UserActionHandler {

    /**
     * This constructor is for the toggle: the state becomes payload and kind is fixed to 1, so
     * callers pass only the count and the state.
     */
    constructor(index: Int, state: b1_2) : this(state, index, 1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // empty is the marker that values read through M are compared against; both blocks below
        // that build an object only once depend on it.
        val empty = i_2.a
        val modifier = androidx.compose.ui.l_2.a
        // Kind 1 reads only p2, kind 0 reads p2 and p3, and the default branch reads all three,
        // taking the scaffold PaddingValues from p1.
        when (kind) {
            1 -> {
                val state = payload as b1_2
                val composer = p2 as j_2
                val composerImpl = composer as e0_2

                val result: String
                // state.value must hold a Boolean. When it is false, the see-more string gets
                // index as its format argument, so index 12 passes 12. When it is true, the
                // see-less string is loaded instead.
                if (!(state.value as Boolean)) {
                    composerImpl.Y(-1067997715)
                    result = y_2.y(R.string.search_see_results_more, arrayOf<Any>(index), composer)
                    composerImpl.q(false)
                } else {
                    result = AnalyticsHelpers.loadStringResource(
                        composerImpl,
                        -1067993701,
                        R.string.search_see_less,
                        composer,
                        false
                    )
                }

                // The label style starts from letterSpacedStyle, and copyWith is given field f of
                // the q0 read through k; every other argument passed is zero or null.
                val base = AppTypography.letterSpacedStyle
                val localColorScheme = r0_2.a
                val spanStyle = TextStyleSpec.copyWith(
                    base, (composerImpl.k(localColorScheme) as q0).f, 0L,
                    null, null, null, 0L,
                    0L, null, null, 0, 16777214
                )

                val modifierChain = Padding.symmetricPadding(
                    modifier, 0, 16
                )

                // A new ToggleStateAction(5, state) is made and handed to j0 only when M yields
                // empty; otherwise the object read back is used as the click action.
                var toggleAction = composerImpl.M()
                if (toggleAction === empty) {
                    toggleAction = ToggleStateAction(5, state)
                    composerImpl.j0(toggleAction)
                }

                // The cast needs the action to be a no-argument function; if it is not, the cast
                // throws ClassCastException.
                val clickableModifier = t.b(
                    modifierChain,
                    false, null, null, toggleAction as () -> Unit, 15
                )

                o6_2.c(
                    result, clickableModifier,
                    0L, 0L, null, null,
                    null, 0L, null, null, 0L,
                    0, false, 0, 0,
                    null, spanStyle, composer, 0, 0, 131068
                )
            }
            0 -> {
                // The cast does not check the element type, so a list of other objects fails only
                // when title is read; index must also be a valid position in the list.
                val list = payload as List<ReviewCardInfo>
                val composer = p2 as j_2
                val bitmask = p3 as Int
                val composerImpl = composer as e0_2

                // The second argument to P is false only when bit 4 of bitmask is set and bit 0 is
                // clear. For example, 16 masks to 16 and gives false, while 17 masks to 17 and
                // gives true. Otherwise S is called and no card is drawn here.
                if (composerImpl.P(bitmask and 1, (bitmask and 0x11) != 16)) {
                    // The card gets 24 on every side, and fillWidth is applied to that padded
                    // modifier.
                    val cardPadding = 24f
                    val finalOuterMod = ModifierUtils.fillWidth(
                        Padding.padding(
                            modifier, cardPadding, cardPadding,
                            cardPadding, cardPadding
                        )
                    )

                    val measurePolicy = ColumnLayout.measurePolicy(
                        Arrangements.defaultVertical, androidx.compose.ui.b_2.m, composer, 0
                    )

                    // Long.hashCode folds the Long T into an Int by XOR-ing its high and low
                    // halves; for example, T = 0x1_0000_0002 gives 1 xor 2 = 3.
                    val compositeKeyHash = java.lang.Long.hashCode(
                        composerImpl.T
                    )

                    val localMap =
                        composerImpl.m()

                    val innerChain = androidx.compose.ui.a_2.c(composer, finalOuterMod)

                    val setterFactory = f_2.b

                    // These setup calls run in a fixed order before any child: S chooses between l
                    // with the f_2.b factory and m0. Then measurePolicy, localMap, the hash and
                    // innerChain are passed with f_2.e, f_2.d, f_2.f and f_2.c. The block ends
                    // with q(true) after the author text.
                    composerImpl.c0()

                    if (composerImpl.S) {
                        composerImpl.l(setterFactory)
                    } else {
                        composerImpl.m0()
                    }

                    androidx.compose.runtime.g_2.M(composer, measurePolicy, f_2.e)
                    androidx.compose.runtime.g_2.M(composer,
                        localMap, f_2.d
                    )
                    androidx.compose.runtime.g_2.M(composer, compositeKeyHash, f_2.f)
                    androidx.compose.runtime.g_2.I(composer, f_2.g)
                    androidx.compose.runtime.g_2.M(
                        composer,
                        innerChain, f_2.c
                    )

                    // The title uses sizes 20 and 28 from CredentialRequestParser.sp, which are
                    // the same values the review text uses below.
                    val title = list[index].title
                    val titleSize = CredentialRequestParser.sp(20)
                    val titleLineHeight = CredentialRequestParser.sp(28)
                    val fontFamily = AppTypography.latoFontFamily
                    o6_2.c(
                        title,
                        null,
                        AppColors.titleText, titleSize,
                        null, s_2.k,
                        fontFamily, 0L,
                        null, null, titleLineHeight,
                        0, false,
                        0, 0, null, null, composer, 14180736, 48, 259882
                    )

                    // topSpacing is the only non-zero side, and the icon, review and author each
                    // build their own copy of this modifier from the bare modifier.
                    val topSpacing = 10f
                    val reviewStars = Padding.paddingWithDefaults(
                        modifier,
                        0.0f, topSpacing, 0.0f, 0.0f, 13
                    )
                    // The stars are always the single rating_icon drawable, drawn through i_2.b
                    // below the title.
                    val icon = android.support.v4.media.session.b_2.E(
                        R.drawable.rating_icon, composer, 0
                    )
                    androidx.compose.foundation.i_2.b(
                        icon, null, reviewStars, null,
                        null, 0.0f, null, composer, 440, 120
                    )

                    val reviewText = Padding.paddingWithDefaults(
                        modifier,
                        0.0f, topSpacing, 0.0f, 0.0f, 13
                    )
                    val review = list[index].review
                    val style3 = CredentialRequestParser.sp(20)
                    val style4 = CredentialRequestParser.sp(28)
                    o6_2.c(
                        review, reviewText,
                        AppColors.bodyText, style3, null,
                        s_2.h, fontFamily, 0L,
                        null,
                        null, style4, 0, false, 0, 0, null, null, composer, 14180784, 48, 259880
                    )

                    val authorText = Padding.paddingWithDefaults(
                        modifier,
                        0.0f, topSpacing, 0.0f, 0.0f, 13
                    )
                    // The author line uses 16 on a 34 line height, smaller type with more line
                    // space than the 20 and 28 above.
                    val author = list[index].author
                    val style5 = CredentialRequestParser.sp(16)
                    val style6 = CredentialRequestParser.sp(34)
                    o6_2.c(
                        author,
                        authorText,
                        AppColors.captionText, style5, null,
                        s_2.g, fontFamily, 0L, null, null, style6, 0, false, 0, 0, null, null, composer, 14180784, 48, 259880
                    )

                    composerImpl.q(true)
                } else {
                    composerImpl.S()
                }
            }
            else -> {
                // payload must be the ManageSubscriptionsActivity, whose intent supplies the start
                // screen.
                val activity = payload as ManageSubscriptionsActivity
                val paddingValues = p1 as PaddingValues
                val composer = p2 as j_2
                var changed = p3 as Int
                val event = composer as e0_2
                // When bits 1 and 2 of changed are both clear, they are filled from
                // g(paddingValues): true adds 4 and false adds 2, so changed 0 becomes 4 or 2.
                if ((changed and 6) == 0) {
                    changed = changed or if (event.g(paddingValues)) {
                        4
                    } else {
                        2
                    }
                }
                // P gets false only when (changed and 0x13) is 18, meaning bits 1 and 4 are set
                // and bit 0 is clear, as with changed 18.
                if (event.P(changed and 1, (changed and 0x13) != 18)) {
                    val navController = n.i(arrayOf<ScreenNavigator>(), composer)
                    val homeScreen = activity.intent.getStringExtra("HOME_SCREEN")
                    // A missing HOME_SCREEN extra falls back to the subscription route, so
                    // startDestination is never null.
                    val startDestination = homeScreen ?: "subscription"
                    val contentModifier = Padding.applyPadding(
                        Padding.withPaddingValues(ModifierUtils.fillSize(modifier, 1.0f), paddingValues)
                    )

                    val componentIdx = index
                    // Boolean or does not short-circuit, so all four calls run every time. With
                    // changed set to 4 above, (4 and 0xe) is 4, and the builder is rebuilt.
                    val invalid = event.i(navController) or event.i(activity) or
                        ((changed and 0xe) == 4) or event.e(componentIdx) or
                        event.g(startDestination)
                    var graphBuilder = event.M()
                    // When invalid is false and M yields a stored object, that builder is reused
                    // with the values it captured earlier.
                    if (invalid || graphBuilder === empty) {
                        val rootAddedState = v1_2(
                            navController, activity, paddingValues, componentIdx, startDestination)
                        event.j0(rootAddedState)
                        graphBuilder = rootAddedState
                    }

                    // The builder must be a one-argument function for this cast; contentModifier
                    // is fillSize at 1.0 followed by paddingValues.
                    n.d(navController, startDestination, contentModifier, null,
                        null, null, null, null,
                        graphBuilder as (Any?) -> Unit, composer, 0, 0, 1016)
                } else {
                    event.S()
                }
            }
        }
        return Unit
    }
}
