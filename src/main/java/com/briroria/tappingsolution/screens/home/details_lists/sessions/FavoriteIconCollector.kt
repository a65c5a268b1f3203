/*
 * Sets the favourite button icon from each emitted flag: a favourite always shows the filled icon,
 * otherwise the outline icon is black for challenges and white elsewhere.
 */
package com.briroria.tappingsolution.screens.home.details_lists.sessions

import com.briroria.tappingsolution.R
import kotlinx.coroutines.flow.FlowCollector

class FavoriteIconCollector(
    private val activity: SessionDetailsActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) = with(activity.binding) {
        ibFavorite.setImageResource(
            when {
                value -> R.drawable.redfavbig
                activity.viewModel.isChallenge() -> R.drawable.baseline_favorite_border_padding_black
                else -> R.drawable.ic_favorite_border_white
            }
        )
    }
}
