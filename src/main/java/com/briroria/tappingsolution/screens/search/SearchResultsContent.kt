package com.briroria.tappingsolution.screens.search

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.e0_2

import com.briroria.tappingsolution.enums.ScreenViewSource
import com.briroria.tappingsolution.models.meditations.search.domain.SearchModel
import com.briroria.tappingsolution.screens.composables.AppComposables

import kotlin.Unit

/**
 * Content shown inside the search results' animated visibility block.
 *
 * Places the cards for [items] in a vertically scrollable, padded layout with 8dp spacing
 * and hands item clicks to a callback built around [listener].
 *
 * @param items List of search-result domain models to display.
 * @param listener The [SearchScreenViewModel] that receives the item clicks.
 */
class SearchResultsContent(
    val items: List<SearchModel>,
    val listener: SearchScreenViewModel
) : gs.l_2<AnimatedVisibilityScope, Composer, Int, Unit> {

    init {
        val source = ScreenViewSource.CARD_SCREEN
    }

    /**
     * Called when this item is rendered.
     */
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        val source = ScreenViewSource.CARD_SCREEN
        val scrollState = androidx.compose.foundation.i_2.m(composer)
        val modifier = d0.c_2.v(
            androidx.compose.foundation.i_2.k(androidx.compose.ui.l_2.a, scrollState, 14),
            16f,
            0f,
            2
        )
        // The 8f is the 8dp gap between result cards described for this class.
        val measurePolicy = d0.v_2.a(d0.i_2.g(8f), androidx.compose.ui.b_2.m, composer, 6)
        val composerImpl = composer as e0_2
        val compositeKeyHash = composerImpl.T.hashCode()
        val localMap = composerImpl.m()
        val materializedModifier = androidx.compose.ui.a_2.c(composer, modifier)
        val nodeFactory = androidx.compose.ui.node.f_2.b
        composerImpl.c0()
        if (composerImpl.S) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.m0()
        }
        androidx.compose.runtime.g_2.M(composer, measurePolicy, androidx.compose.ui.node.f_2.e)
        androidx.compose.runtime.g_2.M(composer, localMap, androidx.compose.ui.node.f_2.d)
        androidx.compose.runtime.g_2.M(composer, compositeKeyHash, androidx.compose.ui.node.f_2.f)
        androidx.compose.runtime.g_2.I(composer, androidx.compose.ui.node.f_2.g)
        androidx.compose.runtime.g_2.M(composer, materializedModifier, androidx.compose.ui.node.f_2.c)

        // The click callback is only rebuilt when the listener changes
        val changedKeys = composerImpl.i(listener) or composerImpl.e(19)
        var onItemClick = composerImpl.M()
        // A new callback is also built when the slot still holds the i_2.a marker, so an empty
        // slot is never handed to the cards.
        if (changedKeys || onItemClick === androidx.compose.runtime.i_2.a) {
            onItemClick = androidx.room.s_2(listener)
            composerImpl.j0(onItemClick)
        }
        // At runtime only the Function1 type is checked; the SearchModel parameter type is erased,
        // so a stored value of the wrong function type fails only when it is called.
        @Suppress("UNCHECKED_CAST")
        AppComposables.SearchResultCards(items, onItemClick as (SearchModel) -> Unit, composer, 0)
        composerImpl.q(true)
    }
}
