package com.briroria.tappingsolution.screens.home.quicktaps

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.briroria.tappingsolution.models.tapping.TappingMedia

/**
 * The list of QuickTapsStatusContent (written from that caller): one item, the quick taps section
 * of QuickTapsListItem. A category tap goes through QuickTapsItemClickAction kind 1 (reports the
 * category's title to onCategorySelected, then opens its list).
 */
class QuickTapsListContent(
    @JvmField val quickTaps: List<*>,
    @JvmField val isPremium: Boolean,
    @JvmField val context: Context,
    @JvmField val categories: List<*>,
    @JvmField val title: String?,
    @JvmField val showPaywall: MutableState<*>,
    @JvmField val onCategorySelected: Function1<*, *>,
) : (LazyListScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyListScope) {
        scope.item {
            QuickTapsListItem(
                categories as List<TappingMedia>, quickTaps as List<TappingMedia>, title.orEmpty(),
                { category -> QuickTapsItemClickAction(onCategorySelected, category, context, 1).invoke() },
                context, isPremium, showPaywall as MutableState<Boolean>,
            )
        }
    }
}
