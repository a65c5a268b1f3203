/*
 * Acts as the one-argument callback handed a row scope. It converts [flows] once per call and
 * gives the scope the item count together with two callbacks built from that same converted list,
 * so the count and the per-item callbacks always see identical items. [kind] only changes the
 * selector numbers passed to those callbacks. [context] and [flowState] go to the item content
 * unchanged.
 */
package com.briroria.tappingsolution.screens.home.detailslists.tapping

import android.content.Context

import androidx.compose.foundation.lazy.h_2
import androidx.compose.runtime.b1_2

import com.briroria.tappingsolution.screens.carddecks.CardListIndexLambda

/**
 * Fills a LazyRow with one item per element of [flows].
 */
class LazyRowLambda(
    @JvmField val flows: List<*>,
    @JvmField val context: Context,
    @JvmField val flowState: b1_2,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(
        p1: Any?,
        ): Any? {
        // The cast throws ClassCastException if the caller passes anything other than an h_2;
        // there is no fallback.
        val scope = p1 as h_2
        // Only 0 is matched explicitly; every other kind, negative values included, takes the else
        // branch.
        when (kind) {

            0 -> {
                val items = flows.n0()
                scope.n(
                    items.size,
                    null,
                    CardListIndexLambda(items, 0b1010),
                    androidx.compose.runtime.internal.a_2(
                        TappingCategoryItemContent(
                            items,
                            context,
                            flowState,
                            0b0,
                        ),
                        2039820996,
                        true,
                    ),
                )
            }
            else -> {
                // Same shape as branch 0 but with different selectors: 0b1011 (11) for
                // CardListIndexLambda and 1 for the item content, against 10 and 0 above.
                val items = flows.n0()
                scope.n(
                    items.size,
                    null,
                    CardListIndexLambda(items, 0b1011),
                    androidx.compose.runtime.internal.a_2(
                        TappingCategoryItemContent(
                            items,
                            context,
                            flowState,
                            1,
                        ),
                        2039820996,
                        true,
                    ),
                )
            }
        }
        // Returns Unit whichever branch ran, which satisfies the Function1 contract.
        return Unit
    }
}
