/*
 * Turns a modifier and composer into a clickable modifier, with four variants chosen by id that
 * differ only in the click action. Each branch opens a group, takes the interaction source from
 * the next stored slot or from a3.d_2.g when that slot is empty, and then passes the modifier to
 * t.a with a ClickLambda. That ClickLambda holds handler and argument along with its own index: 1,
 * 4, 5 or 13.
 */
package com.briroria.tappingsolution.screens.carddecks

import androidx.compose.runtime.t2_2

import com.briroria.tappingsolution.models.meditations.search.RecentSearches
import com.briroria.tappingsolution.screens.media.QuickTapViewModel
import com.briroria.tappingsolution.screens.search.SearchScreenViewModel

/**
 * handler and argument are untyped and cast per branch. Id 0 expects a Function0 and a t2_2, id 1
 * a QuickTapViewModel and a t2_2, and id 2 a SearchScreenViewModel and RecentSearches. Any other
 * id expects a Function1 and a String, and a mismatch throws during composition.
 */
class ModifierLambda(val id: Int, val handler: Any?, val argument: Any?) : gs.l_2 {
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? = when (id) {
    0 -> {
        val modifier = o as androidx.compose.ui.o_2
        val composer = o1 as androidx.compose.runtime.j_2
        (o2 as Number).toInt()
        val composerImpl = composer as androidx.compose.runtime.e0_2
        // Each branch opens its group under the same key 899543107 and must close it with q(false)
        // before returning.
        composerImpl.Y(899543107)
        // If the slot still holds the empty sentinel, a3.d_2.g provides the interaction source;
        // otherwise the stored object is reused.
        val remembered = composerImpl.M()
        val result = androidx.compose.foundation.t.a(modifier,
            (if (remembered === androidx.compose.runtime.i_2.a) a3.d_2.g(composerImpl) else remembered)
                as androidx.compose.foundation.interaction.l_2,
            null, false, null, ClickLambda(1, handler as Function0<*>, argument as t2_2), 28)
        composerImpl.q(false)
        result
    }
    1 -> {
        val modifier = o as androidx.compose.ui.o_2
        val composer = o1 as androidx.compose.runtime.j_2
        (o2 as Number).toInt()
        val composerImpl = composer as androidx.compose.runtime.e0_2
        composerImpl.Y(899543107)
        val remembered = composerImpl.M()
        // Only the ClickLambda index and the handler type differ from branch 0.
        val result = androidx.compose.foundation.t.a(modifier,
            (if (remembered === androidx.compose.runtime.i_2.a) a3.d_2.g(composerImpl) else remembered)
                as androidx.compose.foundation.interaction.l_2,
            null, false, null, ClickLambda(4, handler as QuickTapViewModel, argument as t2_2), 28)
        composerImpl.q(false)
        result
    }
    2 -> {
        val modifier = o as androidx.compose.ui.o_2
        val composer = o1 as androidx.compose.runtime.j_2
        (o2 as Number).toInt()
        val composerImpl = composer as androidx.compose.runtime.e0_2
        composerImpl.Y(899543107)
        val remembered = composerImpl.M()
        // Unlike the other branches, this one passes a RecentSearches as the ClickLambda argument.
        val result = androidx.compose.foundation.t.a(modifier,
            (if (remembered === androidx.compose.runtime.i_2.a) a3.d_2.g(composerImpl) else remembered)
                as androidx.compose.foundation.interaction.l_2,
            null, false, null, ClickLambda(5, handler as SearchScreenViewModel, argument as RecentSearches), 28)
        composerImpl.q(false)
        result
    }
        else -> {
        val modifier = o as androidx.compose.ui.o_2
        val composer = o1 as androidx.compose.runtime.j_2
        (o2 as Number).toInt()
        val composerImpl = composer as androidx.compose.runtime.e0_2
        composerImpl.Y(899543107)
        val remembered = composerImpl.M()
        // Any id other than 0, 1 or 2 lands here and uses ClickLambda index 13.
        val result = androidx.compose.foundation.t.a(modifier,
            (if (remembered === androidx.compose.runtime.i_2.a) a3.d_2.g(composerImpl) else remembered)
                as androidx.compose.foundation.interaction.l_2,
            null, false, null, ClickLambda(13, handler as Function1<*, *>, argument as String), 28)
        composerImpl.q(false)
        result
    }
    }
}
