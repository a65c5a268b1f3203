/*
 * Draws one of five kinds of screen content from a single four-argument invoke, chosen by the
 * variant field: a navigation back stack entry, a card deck card, a series card, a downloaded
 * media row or a cancellation reason row. The constructors set every field once, and each branch
 * casts the untyped fields to the types it needs, so one instance serves only the variant it was
 * built for. The four list-item branches share one pattern. They build bit flags from the changed
 * argument, draw only when P agrees and otherwise call S. They rebuild their click or action
 * handler only when the remembered value is the i_2.a marker or an input reports a change.
 */
package androidx.navigation.compose

import android.content.Context

import androidx.compose.animation.core.t0_2
import androidx.compose.material3.o6_2
import androidx.compose.material3.s4_2
import androidx.compose.material3.t4_2
import androidx.compose.runtime.b1_2
import androidx.compose.runtime.e0_2
import androidx.compose.runtime.h1_2
import androidx.compose.runtime.o1_2
import androidx.compose.runtime.t2_2
import androidx.compose.runtime.u2_2
import androidx.compose.runtime.z0_2
import androidx.compose.ui.graphics.j0_2
import androidx.compose.ui.layout.u0_2

import com.briroria.tappingsolution.models.decks.domain.CardDeck
import com.briroria.tappingsolution.models.series.Series
import com.briroria.tappingsolution.models.subscription.CancelReason
import com.briroria.tappingsolution.models.tapping.domain.DownloadedTappingMedia
import com.briroria.tappingsolution.screens.carddecks.CardDeckClickAction
import com.briroria.tappingsolution.screens.carddecks.CardDeckScreenKt
import com.briroria.tappingsolution.screens.home.detailslists.dashboard.DashboardDetailsListViewModel
import com.briroria.tappingsolution.screens.home.detailslists.dashboard.DashboardSeriesViewModel
import com.briroria.tappingsolution.screens.home.detailslists.dashboard.DownloadedMediaTileActionHandler
import com.briroria.tappingsolution.screens.home.detailslists.dashboard.SeriesTileActionHandler
import com.briroria.tappingsolution.screens.settings.subscriptions.CancelReasonModifier
import com.briroria.tappingsolution.screens.settings.subscriptions.SubscriptionViewModel

import app.compose.tiles.MediaCardsKt
import app.theme.AppColors
import app.theme.AppTheme
import app.theme.AppTypography
import app.ui.mapping.SeriesUiModelFactory
import app.ui.series.SeriesCardRenderer
import app.ui.series.SeriesUiModel

import d0.u1_2

class y_2 : gs.m {

    /**
     * Picks the branch of invoke: 0 draws a back stack entry, 1 a card deck, 2 a series card, 3 a
     * downloaded media row, and any other value a cancellation reason row.
     */
    @JvmField
    val variant: Int

    /**
     * Variant 0 casts this to t0_2 and reads its c.value as the current route. The other branches
     * index it by item position, so an index past its end throws.
     */
    @JvmField
    val items: Any?

    @JvmField
    val primary: Any?

    @JvmField
    val secondary: Any?

    @JvmField
    val state: b1_2

    /**
     * Kept as Any? so one field serves every branch: variant 0 reads a t2_2 holding a list of
     * entries, variant 1 a two-argument callback, variant 2 the details view model, and variant 3
     * and the last branch a b1_2 state.
     */
    @JvmField
    val extra: Any?

    constructor(items: Any?, primary: Any?, secondary: Any?, state: b1_2, extra: t2_2, variant: Int) {
        this.variant = variant
        this.items = items
        this.primary = primary
        this.secondary = secondary
        this.state = state
        this.extra = extra
    }

    /**
     * Stores the same six fields as the first constructor; only the order of extra and state
     * differs, and extra stays untyped here.
     */
    constructor(items: List<*>, primary: Any?, secondary: Any?, extra: Any?, state: b1_2, variant: Int) {
        this.variant = variant
        this.items = items
        this.primary = primary
        this.secondary = secondary
        this.extra = extra
        this.state = state
    }

    /**
     * o is the scope, o1 the back stack entry or item index, o2 the composer and o3 the changed
     * bits. Every branch returns Unit, and an argument of the wrong type fails with
     * ClassCastException at its cast.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?, o3: Any?): Any? {
        when (variant) {
            0 -> {
                // Navigation host content for a back stack entry
                val scope = o as androidx.compose.animation.h_2
                val backStackEntry = o1 as g8.k_2?
                val composer = o2 as androidx.compose.runtime.j_2
                (o3 as Number).toInt()
                // The current route is compared by equality with primary, so a null route matches
                // a null primary.
                val currentRoute = (items as t0_2).c.value
                val matches = currentRoute == primary as g8.k_2?
                val entry = when {
                    // The given entry is used directly when the boolean state is true or the
                    // routes match. Otherwise the branch keeps the last element of extra's list
                    // equal to it, which is null when the list no longer holds that entry.
                    state.value as Boolean || matches -> backStackEntry
                    else -> ((extra as t2_2).value as List<*>).lastOrNull { backStackEntry == it } as g8.k_2?
                }
                // With no entry nothing is passed to n.b; only Y and q(false) run, keeping the
                // same Y and q pairing as the other path.
                if (entry == null) {
                    (composer as e0_2).Y(105930796)
                    composer.q(false)
                } else {
                    (composer as e0_2).Y(-1520603531)
                    // Wraps an f_2 built from the entry and the animation scope in c1.g_2.d with
                    // its own key, then passes it with secondary to n.b.
                    n.b(
                        entry,
                        secondary as f1.c_2,
                        c1.g_2.d(-1263531443, androidx.compose.material3.f_2(7, entry, scope), composer),
                        composer,
                        384,
                    )
                    composer.q(false)
                }
                return Unit
            }
            1 -> {
                // Card deck list item
                val itemScope = o as androidx.compose.foundation.lazy.c_2
                val index = (o1 as Number).toInt()
                val composer = o2 as androidx.compose.runtime.j_2
                val changed = (o3 as Number).toInt()
                val context = secondary as Context
                val decks = primary as List<*>
                // When the changed bits under mask 6 are clear, the g result on the scope adds 4
                // if true or 2 if false. The bits under mask 0x30 get 32 or 16 from e(index) the
                // same way. Example: changed 0, g false and e true give 2 or 32 = 34.
                var dirty = if ((changed and 6) == 0) {
                    (if ((composer as e0_2).g(itemScope)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if ((composer as e0_2).e(index)) 32 else 16)
                }
                // shouldRun is false only when dirty masked by 0x93 equals 146 (128 + 16 + 2). For
                // 34, 34 and 0x93 is 2, so shouldRun is true. With changed 0 the 128 bit is never
                // set, so shouldRun stays true.
                val shouldRun = (dirty and 0x93) != 146
                val composerImpl = composer as e0_2
                // The deck is drawn only when P returns true; otherwise only S runs for this item.
                if (composerImpl.P(dirty and 1, shouldRun)) {
                    val deck = (items as List<*>)[index] as CardDeck
                    composerImpl.Y(1967175889)
                    // A single deck hides the dots and takes the full width. An empty list also
                    // has size other than 1, so it would get factor 0.8.
                    val showDotsIndicator = decks.size > 1
                    // Example: a = 400 and spacingMedium = 16 give (400 − 32) × 0.8 = 294.4 with
                    // two or more decks, or 368 with one.
                    val width = ((state.value as i2.f_2).a - AppTheme.spacingMedium * 2) *
                        (if (decks.size == 1) 1.0F else 0.8F)
                    val modifier: androidx.compose.ui.o_2 = u1_2.m(androidx.compose.ui.l_2.a, width)
                    // Unlike ||, or evaluates both i calls every time, so the calls made never
                    // depend on an earlier result. The click action is rebuilt when either call
                    // reports a change or M returns the i_2.a marker, and the new one goes to j0.
                    val shouldInvalidate = composerImpl.i(context) or composerImpl.i(deck)
                    var onClick = composerImpl.M()
                    if (shouldInvalidate || onClick == androidx.compose.runtime.i_2.a) {
                        onClick = CardDeckClickAction(0, context, deck)
                        composerImpl.j0(onClick)
                    }
                    // extra is passed straight through as the card's two-argument callback.
                    CardDeckScreenKt.CardDeckCard(
                        deck,
                        showDotsIndicator,
                        onClick as Function0<Unit>,
                        modifier,
                        extra as Function2<Any?, Any?, Unit>,
                        composer,
                        0
                    )
                    composerImpl.q(false)
                } else {
                    composerImpl.S()
                }
                return Unit
            }
            2 -> {
                // Series list item
                val itemScope = o as androidx.compose.foundation.lazy.c_2
                val index = (o1 as Number).toInt()
                val composer = o2 as androidx.compose.runtime.j_2
                val changed = (o3 as Number).toInt()
                // Same bit scheme and skip test as the card deck branch.
                var dirty = if ((changed and 6) == 0) {
                    (if ((composer as e0_2).g(itemScope)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if ((composer as e0_2).e(index)) 32 else 16)
                }
                val shouldRun = (dirty and 0x93) != 146
                val composerImpl = composer as e0_2
                if (composerImpl.P(dirty and 1, shouldRun)) {
                    val series = (items as List<*>)[index] as Series
                    composerImpl.Y(697703770)
                    var rememberedState = composerImpl.M()
                    val empty = androidx.compose.runtime.i_2.a
                    if (rememberedState == empty) {
                        // The card model is built once from create(series, true) and wrapped by
                        // g_2.A. Later passes reuse the value from M, so a different series at the
                        // same index does not rebuild the model here, only the handler.
                        rememberedState = androidx.compose.runtime.g_2.A(SeriesUiModelFactory.create(series, true))
                        composerImpl.j0(rememberedState)
                    }
                    val cardState = rememberedState as b1_2
                    val cardUiModel = cardState.value as SeriesUiModel
                    val modifier: androidx.compose.ui.o_2 = com.algolia.client.model.abtestingv3.b_2.e(
                        androidx.compose.ui.l_2.a,
                        0.0F,
                        5,
                        1,
                        1.0F
                    )
                    // All four i calls run because of or; a change in any one of them rebuilds the
                    // SeriesTileActionHandler.
                    val shouldInvalidate = composerImpl.i(series) or
                        composerImpl.i(primary as Context) or
                        composerImpl.i(secondary as DashboardSeriesViewModel) or
                        composerImpl.i(extra as DashboardDetailsListViewModel)
                    var onAction = composerImpl.M()
                    if (shouldInvalidate || onAction == empty) {
                        // The handler receives both cardState and the shared state field,
                        // alongside the two view models and the context.
                        onAction = SeriesTileActionHandler(
                            series,
                            secondary as DashboardSeriesViewModel,
                            primary as Context,
                            extra as DashboardDetailsListViewModel,
                            cardState,
                            state
                        )
                        composerImpl.j0(onAction)
                    }
                    SeriesCardRenderer.renderSeriesCard(modifier, cardUiModel, onAction as Function1<Any?, Unit>, composer, 6)
                    composerImpl.q(false)
                } else {
                    composerImpl.S()
                }
                return Unit
            }
            3 -> {
                // Downloaded media list item
                val itemScope = o as androidx.compose.foundation.lazy.c_2
                val index = (o1 as Number).toInt()
                val composer = o2 as androidx.compose.runtime.j_2
                val changed = (o3 as Number).toInt()
                // Here primary is the details view model; its userManager.isEnabled() gives the
                // enabled flag for the row.
                val detailsViewModel = primary as DashboardDetailsListViewModel
                var dirty = if ((changed and 6) == 0) {
                    (if ((composer as e0_2).g(itemScope)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if ((composer as e0_2).e(index)) 32 else 16)
                }
                val shouldRun = (dirty and 0x93) != 146
                val composerImpl = composer as e0_2
                if (composerImpl.P(dirty and 1, shouldRun)) {
                    val item = (items as ArrayList<*>)[index] as DownloadedTappingMedia
                    composerImpl.Y(1940100780)
                    var rememberedState = composerImpl.M()
                    val empty = androidx.compose.runtime.i_2.a
                    if (rememberedState == empty) {
                        // The favorite flag is read from item.media only when the slot holds the
                        // i_2.a marker. After that the row shows favoriteState, which is also
                        // handed to the tile handler.
                        rememberedState = androidx.compose.runtime.g_2.A(item.media.isMediaFavorite())
                        composerImpl.j0(rememberedState)
                    }
                    val favoriteState = rememberedState as b1_2
                    val isFavorite = favoriteState.value as Boolean
                    val enabled = detailsViewModel.userManager.isEnabled()
                    val localModifier: androidx.compose.ui.o_2 = com.algolia.client.model.abtestingv3.b_2.e(
                        androidx.compose.ui.l_2.a,
                        0.0F,
                        5,
                        1,
                        1.0F
                    )
                    // The index counts as changed when it was flagged dirty or differs from the remembered one
                    val indexChanged = (((dirty and 0x70) xor 0x30) > 32 && composerImpl.e(index)) || (dirty and 0x30) == 32
                    // Worked bits: index bits of 32 make indexChanged true through the second
                    // test. Bits of 16 give 16 xor 48 = 32, which is not above 32, so false. Bits
                    // of 0x30 give 0, so also false.
                    val shouldInvalidate = composerImpl.i(item) or
                        composerImpl.i(secondary as Context) or
                        indexChanged or
                        composerImpl.i(detailsViewModel)
                    var tileActionHandler = composerImpl.M()
                    if (shouldInvalidate || tileActionHandler == empty) {
                        // The handler stores the index, which is why indexChanged is part of the
                        // rebuild test.
                        tileActionHandler = DownloadedMediaTileActionHandler(
                            item,
                            secondary as Context,
                            index,
                            primary as DashboardDetailsListViewModel,
                            favoriteState,
                            state,
                            extra as b1_2
                        )
                        composerImpl.j0(tileActionHandler)
                    }
                    MediaCardsKt.DownloadedMediaRow(
                        localModifier,
                        item,
                        isFavorite,
                        enabled,
                        tileActionHandler as Function1<Any?, Unit>,
                        composer,
                        6
                    )
                    composerImpl.q(false)
                } else {
                    composerImpl.S()
                }
                return Unit
            }
            else -> {
                // Cancellation reason list item
                val itemScope = o as androidx.compose.foundation.lazy.c_2
                val index = (o1 as Number).toInt()
                val composer = o2 as androidx.compose.runtime.j_2
                val changed = (o3 as Number).toInt()
                var dirty = if ((changed and 6) == 0) {
                    (if ((composer as e0_2).g(itemScope)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if ((composer as e0_2).e(index)) 32 else 16)
                }
                val shouldRun = (dirty and 0x93) != 146
                val composerImpl = composer as e0_2
                if (composerImpl.P(dirty and 1, shouldRun)) {
                    // items must hold CancelReason values; each row's cancellationId is compared
                    // with the j() value of primary to pick its background.
                    val item = (items as List<*>)[index] as CancelReason
                    composerImpl.Y(-1934307361)
                    val localModifier: androidx.compose.ui.o_2 = u1_2.e(
                        u1_2.d(androidx.compose.ui.l_2.a, 1.0F),
                        50
                    )
                    // Highlight the reason that is currently selected
                    val backgroundColor: j0_2 = if (((primary as z0_2) as h1_2).j() == item.cancellationId) {
                        AppColors.selectedBackground
                    } else {
                        AppColors.unselectedBackground
                    }
                    // The shape is read through k from t4_2.a twice, once for the background call
                    // and once for f_2.b. Both uses take field b of the s4_2 result.
                    val localShapes: u2_2 = t4_2.a
                    val box: androidx.compose.ui.o_2 = androidx.compose.ui.draw.f_2.b(
                        androidx.compose.foundation.i_2.e(
                            localModifier,
                            backgroundColor,
                            (composerImpl.k(localShapes) as s4_2).b,
                            0.0F,
                            4
                        ),
                        (composerImpl.k(localShapes) as s4_2).b
                    )
                    // CancelReasonModifier receives the reason, the subscription view model,
                    // primary, state and extra, and a_2.a attaches it to the shaped box.
                    val clickableBox: androidx.compose.ui.o_2 = androidx.compose.ui.a_2.a(
                        box,
                        CancelReasonModifier(item, secondary as SubscriptionViewModel, primary as z0_2, state, extra as b1_2)
                    )
                    // Emit the box layout node that holds the reason text
                    val measurePolicy: u0_2 = d0.o_2.d(androidx.compose.ui.b_2.e, false)
                    // keyHash is the hash of the Long T. It is passed with the measure policy, the
                    // locals from m and the modifier from a_2.c to g_2.M against the f_2 slots.
                    val keyHash = java.lang.Long.hashCode(composerImpl.T)
                    val compositionLocals: o1_2 = composerImpl.m()
                    val materialized: androidx.compose.ui.o_2 = androidx.compose.ui.a_2.c(composer, clickableBox)
                    val createNode: Function0<*> = androidx.compose.ui.node.f_2.b
                    composerImpl.c0()
                    // When S is set, createNode is passed to l; otherwise m0 is called. Both paths
                    // then set the same values in the same order.
                    if (composerImpl.S) {
                        composerImpl.l(createNode)
                    } else {
                        composerImpl.m0()
                    }
                    androidx.compose.runtime.g_2.M(composer, measurePolicy, androidx.compose.ui.node.f_2.e)
                    androidx.compose.runtime.g_2.M(composer, compositionLocals, androidx.compose.ui.node.f_2.d)
                    androidx.compose.runtime.g_2.M(composer, keyHash, androidx.compose.ui.node.f_2.f)
                    androidx.compose.runtime.g_2.I(composer, androidx.compose.ui.node.f_2.g)
                    androidx.compose.runtime.g_2.M(composer, materialized, androidx.compose.ui.node.f_2.c)
                    val material = item.reason
                    val withDisplay = AppTypography.asapFontFamily
                    val pad = au.g_2.t(16)
                    val fontWeight = androidx.compose.ui.text.font.s_2.j

                    // Passes the reason string, colour x_2.e, the size from au.g_2.t(16), font
                    // style o_2(1), the chosen weight and the asap family. The other arguments
                    // stay 0, null or false.
                    o6_2.c(
                        material,
                        null,
                        androidx.compose.ui.graphics.x_2.e,
                        pad,
                        androidx.compose.ui.text.font.o_2(1),
                        fontWeight,
                        withDisplay,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        14180736,
                        0,
                        261898
                    )
                    // q(true) follows the node opened after c0; q(false) then matches the Y call
                    // made for this row, as in the other branches.
                    composerImpl.q(true)
                    composerImpl.q(false)
                } else {
                    composerImpl.S()
                }
                return Unit
            }
        }
    }
}
