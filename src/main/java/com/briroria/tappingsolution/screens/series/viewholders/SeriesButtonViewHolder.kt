package com.briroria.tappingsolution.screens.series.viewholders

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.recyclerview.widget.RecyclerView

import com.briroria.tappingsolution.analytics.Analytics
import com.briroria.tappingsolution.analytics.PopupSource
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.models.series.Series
import com.briroria.tappingsolution.utils.AuthorNavigator
import com.briroria.tappingsolution.utils.isTrue

import databinding.ItemSeriesButtonBinding

import theme.AppTheme

/**
 * ViewHolder for displaying the series button section in a RecyclerView.
 *
 * This hosts the series button Compose UI and handles user actions
 * like starting a session, restarting the series, or upgrading if a session is premium.
 *
 * @property binding ViewBinding that holds the Composable.
 * @property isUserFreeTrialEligible Suspending check whether the user is eligible for a free trial.
 * @property isSeriesSessionCompleted Function that determines whether a given session is completed by the user.
 * @property onStartSession Callback triggered when a session should be started.
 * @property onRestartSeries Callback triggered when a completed series is selected to restart.
 * @property startUpgrade Callback triggered to start the upgrade purchase flow.
 */
class SeriesButtonViewHolder(
    private val binding: ItemSeriesButtonBinding,
    private val isUserFreeTrialEligible: suspend () -> Boolean,
    private val isSeriesSessionCompleted: (seriesId: Int, sessionId: Int) -> Boolean,
    private val onRestartSeries: (series: Series) -> Unit,
    private val onStartSession: (session: Session) -> Unit,
    private val startUpgrade: () -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun loadSectionContent(userId: Int, series: Series, hasFullAccess: Boolean) {
        binding.composeView.apply {
            setContent {
                AppTheme {
                    // Each setContent call starts a new composition, so eligibility resets to
                    // false and is fetched again on every bind.
                    var freeTrialEligible by remember { mutableStateOf(false) }

                    // Runs once each time this content enters composition. Until the suspend check
                    // returns, the button renders as not eligible for a free trial.
                    LaunchedEffect(Unit) {
                        freeTrialEligible = isUserFreeTrialEligible()
                    }

                    SeriesButton(
                        userId = userId,
                        isFreeTrialEligible = freeTrialEligible,
                        series = series,
                        isSeriesSessionCompleted = this@SeriesButtonViewHolder.isSeriesSessionCompleted,
                        onSeriesClicked = { currentSeries, restartSeries ->
                            if (restartSeries) {
                                this@SeriesButtonViewHolder.onRestartSeries(currentSeries)
                            } else {
                                // hasFullAccess and userId are the values captured at bind time. A
                                // change in access needs a rebind to take effect.
                                startSeries(currentSeries, hasFullAccess, userId, this@SeriesButtonViewHolder.isSeriesSessionCompleted, onStartSession, this@SeriesButtonViewHolder.startUpgrade)
                            }
                        }
                    )
                }
            }
        }
    }

    /**
     * The user's series id is tried first. If that finds nothing, completion is checked again
     * under series id -1. Example: sessions A and B, with A completed under the user's series,
     * starts B.
     */
    fun startSeries(series: Series, hasFullAccess: Boolean, userId: Int, isSessionCompleted: (seriesId: Int, sessionId: Int) -> Boolean, onStartSession: (session: Session) -> Unit, startUpgrade: () -> Unit) {
        // First session not completed in the user's series, else the first one not completed without a series id
        val session: Session? = series.sessions?.find { session ->
            series.userSeries?.let { userSeries ->
                !isSessionCompleted(userSeries.id, session.sessionId)
            }.isTrue()
        } ?: series.sessions?.find { session ->
            !isSessionCompleted(-1, session.sessionId)
        }

        // No session is found when sessions is null or every session counts as completed. In that
        // case the tap does nothing.
        if (session != null) {
            if (session.isFree || hasFullAccess) {
                onStartSession(session)
            } else {
                // Premium session without access: show the upgrade prompt
                Analytics.trackPopup(
                    PopupSource.FROM_PLAY_BUTTON
                )

                // The prompt receives startUpgrade, so the purchase flow begins only from the
                // prompt.
                AuthorNavigator.openUpgradePrompt(binding.root.context, userId, { startUpgrade() }, "Upgrade To Play")
            }
        }
    }
}
