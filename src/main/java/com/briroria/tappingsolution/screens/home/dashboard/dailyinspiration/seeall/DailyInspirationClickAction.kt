/*
 * Handles a tap on a daily inspiration, and fromPlayButton chooses one of two paths. The caller
 * passes true when the lock icon is showing. The locked path records the play button as the popup
 * source, calls setFavorite(true) and logs a locked-inspiration analytics event. The open path
 * sets the search text, switches to the detail screen, selects the inspiration and sets
 * isDownloadedFlow to true.
 */
package com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.seeall

import app.analytics.PopupSourceStore
import com.briroria.tappingsolution.analytics.PopupSource
import com.briroria.tappingsolution.models.dailyinspiration.DailyInspiration
import com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.DailyInspirationScreen
import com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.DailyInspirationViewModel

internal class DailyInspirationClickAction(
    private val fromPlayButton: Boolean,
    private val viewModel: DailyInspirationViewModel,
    private val inspiration: DailyInspiration
) : () -> Unit {

    override fun invoke() {
        when {
            fromPlayButton == true -> {
                PopupSourceStore.current = PopupSource.FROM_PLAY_BUTTON
                viewModel.setFavorite(true)
                viewModel.amplitude.trackLockedDailyInspirationClicked(inspiration)
            }
            else -> {
                viewModel.setSearchText("Daily Inspiration See All Screen")
                viewModel.setScreen(DailyInspirationScreen.DETAIL_SCREEN)
                viewModel.setSelectedInspiration(inspiration)
                viewModel.isDownloadedFlow.value = true
            }
        }
    }
}
