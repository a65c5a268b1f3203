/*
 * Runs LazyColumn and LazyRow inside the caller's composer from flat argument lists. A null
 * argument takes the composable's usual default, and only userScrollEnabled consults the defaults
 * mask; the content lambda is passed through unchanged.
 */
package androidx.compose.foundation.lazy

import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.g_2.composed
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * The shrinker's name for foundation's LazyDslKt (LazyColumn, LazyRow), as the screens call it:
 * the arguments of the real composables without reverseLayout, then the content, the caller's
 * composer, changed and the defaults mask (bit per real parameter: 0 modifier, 1 state,
 * 2 contentPadding, 3 reverseLayout, 4 arrangement, 5 alignment, 6 flingBehavior,
 * 7 userScrollEnabled, 8 overscrollEffect).
 */
object o_2 {
    /**
     * True when the bit is clear, meaning the caller supplied the argument; for example, defaults
     * = 128 makes given(7) false.
     */
    private fun Int.given(bit: Int) = this and (1 shl bit) == 0

    /** LazyColumn. */
    @JvmStatic
    fun a(
        modifier: Modifier?, state: LazyListState?, contentPadding: PaddingValues?, verticalArrangement: Arrangement.Vertical?,
        horizontalAlignment: Alignment.Horizontal?, flingBehavior: FlingBehavior?, userScrollEnabled: Boolean,
        overscrollEffect: OverscrollEffect?, content: Function1<LazyListScope, Unit>, composer: Composer, changed: Int, defaults: Int,
    ) = composed(composer) {
        // A null state is replaced by rememberLazyListState(), which is remembered at this call
        // site so the scroll position survives recomposition. userScrollEnabled is true whenever
        // bit 7 is set and takes the passed value otherwise: defaults 128 with false still
        // scrolls, while defaults 0 with false does not.
        LazyColumn(
            modifier = modifier ?: Modifier,
            state = state ?: rememberLazyListState(),
            contentPadding = contentPadding ?: PaddingValues(),
            verticalArrangement = verticalArrangement ?: Arrangement.Top,
            horizontalAlignment = horizontalAlignment ?: Alignment.Start,
            flingBehavior = flingBehavior ?: ScrollableDefaults.flingBehavior(),
            userScrollEnabled = !defaults.given(7) || userScrollEnabled,
            content = content,
        )
    }

    /** LazyRow. */
    @JvmStatic
    fun c(
        modifier: Modifier?, state: LazyListState?, contentPadding: PaddingValues?, horizontalArrangement: Arrangement.Horizontal?,
        verticalAlignment: Alignment.Vertical?, flingBehavior: FlingBehavior?, userScrollEnabled: Boolean,
        overscrollEffect: OverscrollEffect?, content: Function1<LazyListScope, Unit>, composer: Composer, changed: Int, defaults: Int,
    ) = composed(composer) {
        // Same mapping as LazyColumn with the axes swapped: the arrangement falls back to
        // Arrangement.Start and the alignment to Alignment.Top.
        LazyRow(
            modifier = modifier ?: Modifier,
            state = state ?: rememberLazyListState(),
            contentPadding = contentPadding ?: PaddingValues(),
            horizontalArrangement = horizontalArrangement ?: Arrangement.Start,
            verticalAlignment = verticalAlignment ?: Alignment.Top,
            flingBehavior = flingBehavior ?: ScrollableDefaults.flingBehavior(),
            userScrollEnabled = !defaults.given(7) || userScrollEnabled,
            content = content,
        )
    }
}
