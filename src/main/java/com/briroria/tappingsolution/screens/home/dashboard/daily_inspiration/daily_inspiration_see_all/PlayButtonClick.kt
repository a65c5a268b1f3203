/*
 * Wraps a play-icon tap as a no-argument function object. It forwards the captured lock state,
 * view model and item to onPlayClick, so Image's clickable can take it directly.
 */
package com.briroria.tappingsolution.screens.home.dashboard.daily_inspiration.daily_inspiration_see_all

import com.briroria.tappingsolution.models.dailyinspiration.DailyInspiration
import com.briroria.tappingsolution.screens.home.dashboard.daily_inspiration.DailyInspirationViewModel

internal class PlayButtonClick(
    val isProLocked: Boolean,
    val viewModel: DailyInspirationViewModel,
    val inspiration: DailyInspiration
) : () -> Unit {
    override fun invoke() {
        viewModel.onPlayClick(isProLocked, inspiration)
    }
}
