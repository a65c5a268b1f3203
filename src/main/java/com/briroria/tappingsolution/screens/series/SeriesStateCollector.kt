/*
 * Drives the series detail screen from the series fetch flow. Loading turns the refresh spinner
 * on, and an error turns it off and shows an error dialog. A success turns the spinner off, loads
 * the background image and builds a fresh SeriesAdapter wired to the screen's callbacks. When the
 * activity's sessionCompleted flag is set, a success also re-counts progress, logs and tracks the
 * started and completed milestones, and opens the finished screen, then clears the flag.
 * ChallengeLoadState emissions are ignored.
 */
package com.briroria.tappingsolution.screens.series

import app.analytics.FirebaseEventTracker
import android.content.Intent
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import coil.load
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.constants.MediaTypes
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.models.series.Series
import com.briroria.tappingsolution.screens.media.AudioPlayerActivity
/* held out until X2 (DispatchLambda stays out by rule 5, a merged class; its case 6 is written below; P06 is in)
import com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.detail.DispatchLambda
*/
import com.briroria.tappingsolution.screens.onboarding.tutorial.FinishedTutorialActivity
import com.briroria.tappingsolution.usecases.ChallengeLoadState
import com.briroria.tappingsolution.usecases.FetchLoading
import com.briroria.tappingsolution.usecases.UseCase
import com.briroria.tappingsolution.usecases.UseCaseError
import com.briroria.tappingsolution.usecases.UseCaseSuccess
import com.briroria.tappingsolution.utils.AppUtils
import com.briroria.tappingsolution.utils.AppUtils.orZero
import kotlinx.coroutines.flow.FlowCollector

class SeriesStateCollector(
    private val activity: SeriesActivity,
) : FlowCollector<UseCase> {
    override suspend fun emit(value: UseCase) {
        when (value) {
            is ChallengeLoadState -> Unit
            is UseCaseSuccess<*> -> {
                with(activity) {
                    binding.swipeRefreshLayout.isRefreshing = false
                    // A success is expected to carry a Series; any other payload fails the cast.
                    val series = value.data as Series
                    binding.backgroundImageView.load(series.imageUrl)
                    // The adapter is replaced on every success, so it reflects the latest series.
                    // Its arguments are positional and must stay in the order SeriesAdapter's
                    // constructor expects. The kind numbers pick the action: SeriesCallbacks 4
                    // shares, 5 shows the author bio, 0 restarts and 1 stores the skip switch.
                    // SeriesActionCallbacks 2 opens customization, 0 checks trial eligibility, 3
                    // opens the tutorial, 5 finishes and 6 reads the skip switch.
                    binding.meditationsRecyclerView.adapter =
                        SeriesAdapter(
                            series,
                            viewModel.appSessionsPlus.value,
                            SeriesSetupCallback(this),
                            SeriesCallbacks(this, 4),
                            SeriesCallbacks(this, 5),
                            createSetupViewAction(this),
                            SeriesActionCallbacks(this, 1),
                            SeriesCallbacks(this, 0),
                            // As DispatchLambda's case 6 (that merged class stays out): the player's result comes back to
                            // SeriesScreenListener, and the user series id keys the session the player marks done.
                            { session: Session ->
                                activityResultLauncher.launch(Intent(this, AudioPlayerActivity::class.java)
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                    .putExtra(MediaTypes.SESSION.value, session).putExtra("USER_SERIES_ID", series.userSeries?.id ?: -1))
                            },
                            SeriesCallbacks(this, 1),
                            SeriesActionCallbacks(this, 2),
                            SeriesActionCallbacks(this, 0),
                            SeriesActionCallbacks(this, 3),
                            SeriesActionCallbacks(this, 5),
                            SeriesActivityFunction(this),
                            SeriesActionCallbacks(this, 6),
                            SeriesCallbacks(this, 3),
                        )
                    // The flag is processed once per completed session and cleared at the end, so
                    // a later refresh does not count and log again.
                    if (sessionCompleted) {
                        series.seriesId?.let { seriesId ->
                            if (!viewModel.isSeriesCompleted(seriesId)) {
                                // Counts sessions recorded as completed under the user series id,
                                // or under -1 when there is none, matching the key used when a
                                // series is restarted.
                                val completedSessionsTemp = series.sessions?.count { session ->
                                    viewModel.userPreferenceManager.isSessionCompletedInSeries(
                                        series.userSeries?.id ?: -1,
                                        session.sessionId,
                                    )
                                }.orZero()
                                // Takes the larger of the local count and the user series' own
                                // completedSessions, with null counts becoming 0 through orZero.
                                // For example, 2 local and 3 on the user series gives 3.
                                val completedSessions =
                                    maxOf(
                                        completedSessionsTemp,
                                        series.userSeries?.completedSessions.orZero(),
                                    )

                                // Started is logged only when exactly one session is done and the
                                // series is not already reported as started. So a count that
                                // reaches 2 on its first check never logs it.
                                if (completedSessions == 1 && !viewModel.isSeriesStarted(seriesId)) {
                                    viewModel.markSeriesStarted(seriesId)
                                    FirebaseEventTracker.getInstance().logSeriesDetailScreenEvent(
                                        "Started Series",
                                        series.seriesTitle,
                                    )
                                    viewModel.trackStartedSeries(series.seriesTitle)
                                }

                                // Completion needs the count to equal the number of sessions, for
                                // example 5 of 5. With a null sessions list the size is null and
                                // the comparison is false.
                                if (completedSessions == series.sessions?.size) {
                                    viewModel.userPreferenceManager.markSeriesCompleted(seriesId)
                                    FirebaseEventTracker.getInstance().logSeriesDetailScreenEvent(
                                        "Completed Series",
                                        series.seriesTitle,
                                    )
                                    viewModel.trackCompletedSeries(series)

                                    // Open the finished screen for the currently loaded series
                                    (viewModel.seriesState.value as? UseCaseSuccess)?.let { state ->
                                        val loadedSeries = state.data as Series
                                        // Nothing opens unless the view model's current series
                                        // state is a success.
                                        activity.startActivity(
                                            Intent(activity, FinishedTutorialActivity::class.java).apply {
                                                addFlags(
                                                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                                            Intent.FLAG_ACTIVITY_SINGLE_TOP,
                                                )
                                                putExtra("series", loadedSeries)
                                                putExtra("coming_from", "from_series")
                                            },
                                        )
                                    }
                                }
                            }
                        }
                        sessionCompleted = false
                    }
                }
            }
            is FetchLoading -> {
                // Loading only shows the spinner and leaves the current adapter in place.
                activity.binding.swipeRefreshLayout.isRefreshing = true
            }
            is UseCaseError -> {
                activity.binding.swipeRefreshLayout.isRefreshing = false
                AppUtils.showErrorDialogWithListener(
                    activity,
                    activity.getString(R.string.series_fetch_error),
                    SeriesDialogClickListener(activity, 1),
                )
            }
        }
    }
}
