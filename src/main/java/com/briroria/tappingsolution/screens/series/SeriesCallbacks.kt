/*
 * Carries out one-argument series-screen actions on SeriesActivity, chosen by kind: restarting a
 * series, storing the skip switch, opening an upgrade screen from a trial-eligibility answer,
 * reading the skip state, sharing, and showing the author bio. Kind 2 is fed by
 * SeriesActionCallbacks kind 0. Kind 4 hands SeriesActionCallbacks kind 4 to the share call so
 * that the share guard can be re-armed. Only kind 3 returns something other than Unit.
 */
package com.briroria.tappingsolution.screens.series

import app.analytics.FirebaseEventTracker
import android.content.Intent
import com.briroria.tappingsolution.enums.TriggeringFeature
import com.briroria.tappingsolution.models.series.Series
import com.briroria.tappingsolution.screens.upgrade.posttrial.triggered.TriggeredPostFreeTrialUpgradeActivity
import com.briroria.tappingsolution.screens.upgrade.triggeredfreetrial.TriggeredFreeTrialUpgradeActivity
import com.briroria.tappingsolution.utils.AppUtils
import com.briroria.tappingsolution.utils.CardShareUtils

class SeriesCallbacks(
    private val activity: SeriesActivity,
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val series = value as Series
            with(activity) {
                // Restart clears each session's completion flag and timestamp in memory and
                // removes its stored completion record, so progress starts from zero.
                series.sessions?.forEach { session ->
                    session.sessionCompleted = 0
                    session.sessionCompletedTimestamp = 0
                    series.userSeries?.id?.let {
                        viewModel.userPreferenceManager.removeCompletedSession(
                            it,
                            session.sessionId
                        )
                    } ?: run {
                        viewModel.userPreferenceManager.removeCompletedSession(
                            -1,
                            session.sessionId
                        )
                    }
                }
                series.seriesId?.let {
                    viewModel.userPreferenceManager.removeCompletedSeries(
                        it
                    )
                }
                // Dropping userSeries also drops the in-memory completedSessions count that
                // SeriesStateCollector takes the maximum with.
                series.userSeries = null
                Unit
            }
        }
        1 -> {
            val b = value as Boolean
            with(activity) {
                // The state is stored under the activity's seriesId, not under an id taken from
                // the argument.
                viewModel.userPreferenceManager.setSkipState(seriesId, b)
            }
            Unit
        }
        2 -> {
            val b = value as Boolean
            with(activity) {
                // True opens the free-trial offer with CLEAR_TOP and SINGLE_TOP, reusing an
                // existing instance on top of the task. False opens the post-trial upgrade screen
                // without those flags.
                if (b) {
                    startActivity(
                        Intent(this, TriggeredFreeTrialUpgradeActivity::class.java).apply {
                            addFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                        Intent.FLAG_ACTIVITY_SINGLE_TOP,
                            )
                            putExtra("coming_from", "from_series")
                            putExtra("triggering_view_source", TriggeringFeature.SERIES)
                        },
                    )
                } else {
                    startActivity(
                        Intent(this, TriggeredPostFreeTrialUpgradeActivity::class.java).apply {
                            putExtra("coming_from", "from_series")
                            putExtra("triggering_view_source", TriggeringFeature.SERIES)
                        },
                    )
                }
            }
            Unit
        }
        3 -> {
            val sessionId = value as Int
            with(activity) {
                viewModel.userPreferenceManager.isSeriesSkipped(sessionId)
            }
        }
        4 -> {
            val series = value as Series
            with(activity) {
                // initialized works as a one-shot guard: clearing it before sharing makes further
                // taps do nothing until it is set back to true.
                if (initialized) {
                    initialized = false
                    viewModel.trackShareSeriesClicks(series.title)
                    FirebaseEventTracker.getInstance().logEvent(
                        "Share Series Clicks",
                        series.title,
                    )
                    CardShareUtils.shareSeries(
                        this,
                        series.title,
                        series.seriesTextPageUrl,
                        series.seriesTextImageUrl,
                        false,
                        SeriesActionCallbacks(this, 4)
                    )
                }
            }
            Unit
        }
        else -> {
            val series = value as Series
            with(activity) {
                // Nothing happens when the series has no sessions or the first session has no
                // author.
                series.sessions?.firstOrNull()?.sessionAuthor?.let {
                    AppUtils.showAuthorBioDialog(
                        this,
                        it,
                        viewModel.amplitudeAnalyticsManager
                    )
                }
            }
            Unit
        }
    }
}
