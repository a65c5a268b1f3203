/*
 * Binds one series row whose Compose button either opens the series or starts playback.
 * loadSectionContent sets the Compose content, fetches free-trial eligibility once and routes
 * clicks to handleSeriesAction. A click on a series the button reports as completed opens it
 * through the listener; otherwise playFirstAvailableSession picks a session and plays it, or, for
 * a non-free session and an unsubscribed user, logs a popup event and shows the upgrade dialog.
 */
package com.briroria.tappingsolution.recycler_views.multi_meditation.view_holders

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.recyclerview.widget.RecyclerView
import com.briroria.tappingsolution.analytics.PopupSource
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.models.series.Series
import com.briroria.tappingsolution.screens.multi_meditation.MultiMeditationListener
import com.briroria.tappingsolution.usecases.FreeTrialEligible
import com.briroria.tappingsolution.utils.DialogUtils
import com.briroria.tappingsolution.utils.PreferenceUtils
import databinding.SeriesButtonBinding
import tracking.AnalyticsEvents
import ui.SeriesSurface

class SeriesButtonViewHolder(
    private val binding: SeriesButtonBinding,
    private val freeTrialEligible: FreeTrialEligible = FreeTrialEligible()
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Completion is read from PreferenceUtils, keyed by a series id and a session id, so the
     * chosen session depends on stored completion flags.
     */
    private fun playFirstAvailableSession(
        listener: MultiMeditationListener,
        series: Series,
        isUserSubscribed: Boolean,
    ) {
        // Try to find first incomplete session
        var firstAvailableSession: Session? = series.sessions?.firstOrNull { session ->
            series.userSeries?.let {
                // When userSeries is null the predicate yields false for every session, so this
                // pass finds nothing and the fallback runs.
                !PreferenceUtils.isSessionCompleted(
                    it.id,
                    session.sessionId
                )
            } ?: false
        }

        // If all complete or none found, fallback to first available session
        if (firstAvailableSession == null) {
            // The fallback checks completion under id -1 instead of the user series id; if every
            // session counts as completed there, nothing plays and no dialog appears.
            firstAvailableSession = series.sessions?.firstOrNull { session ->
                !PreferenceUtils.isSessionCompleted(
                    -1,
                    session.sessionId
                )
            }
        }

        firstAvailableSession?.let { session ->
            if (session.isFree() || isUserSubscribed) {
                listener.playSession(session)
            } else {
                AnalyticsEvents.popupShow(PopupSource.FROM_PLAY_BUTTON)
                DialogUtils.showUpgradeDialog(
                    binding.root.context,
                    { listener.openUpgradeScreen() },
                    "Upgrade To Play"
                )
            }
        }
    }

    fun loadSectionContent(
        series: Series,
        multiMeditationActivityListener: MultiMeditationListener,
        isUserSubscribed: Boolean,
    ) {
        binding.composeView.setContent {
            SeriesSurface {
                var freeTrialEligible by remember { mutableStateOf(false) }
                // Keyed on Unit, so eligibility is fetched once while this content stays composed;
                // the button first draws with false and recomposes when the result arrives. The
                // local var shadows the field, hence the qualified receiver.
                LaunchedEffect(Unit) {
                    freeTrialEligible = this@SeriesButtonViewHolder.freeTrialEligible()
                }

                SeriesButton(
                    freeTrialEligible = freeTrialEligible,
                    series = series,
                    onClick = { clickedSeries, isUserCompletedSeries ->
                        handleSeriesAction(
                            multiMeditationActivityListener,
                            this@SeriesButtonViewHolder,
                            isUserSubscribed,
                            clickedSeries,
                            isUserCompletedSeries
                        )
                    }
                )
            }
        }
    }

    private fun handleSeriesAction(
        listener: MultiMeditationListener,
        holder: SeriesButtonViewHolder,
        isUserSubscribed: Boolean,
        series: Series,
        isUserCompletedSeries: Boolean,
    ) {
        // The completed flag comes from SeriesButton's click callback, not from PreferenceUtils.
        when (isUserCompletedSeries) {
            true -> {
                listener.openSeries(series)
            }

            false -> {
                holder.playFirstAvailableSession(listener, series, isUserSubscribed)
            }
        }
    }
}
