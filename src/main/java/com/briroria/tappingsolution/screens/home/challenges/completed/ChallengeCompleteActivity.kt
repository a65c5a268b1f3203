/*
 * Reads the challenge and day from the launching intent and decides whether the whole challenge, a
 * day or a week was finished. It reports the matching screen name to the tracker, then shows a
 * headline, the challenge title and a days-done line, with a button that closes the screen. inject
 * must fill amplitudeTracker before onCreate reaches the tracking call, or the lateinit read
 * throws.
 */
package com.briroria.tappingsolution.screens.home.challenges.completed

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.analytics.AmplitudeTracker
import app.injection.ActivityComponent
import app.injection.HiltActivity
import app.theme.AppTheme
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.models.challenges.Challenge
import dagger.hilt.android.AndroidEntryPoint

/**
 * The screen the audio player opens when a challenge day's session is done (its extras
 * CURRENT_DAY, CHALLENGE, SHARE_IMAGE): the day (or week) done, or the whole challenge when that
 * was its last one. Written from its callers: the share button's handler (ClickDispatcher) reads
 * challenge, completed and amplitudeAnalyticsManager; the injector fills amplitudeTracker.
 */
@AndroidEntryPoint
class ChallengeCompleteActivity : HiltActivity() {
    lateinit var amplitudeTracker: AmplitudeTracker
    /**
     * Returns the same tracker as amplitudeTracker, so reading it before inject throws the same
     * way.
     */
    val amplitudeAnalyticsManager: AmplitudeTracker get() = amplitudeTracker

    var challenge: Challenge? = null
    /** True when the day just done was the challenge's last. */
    var completed = false
    var currentDay = 0
    var shareImage: String? = null

    override fun inject(component: ActivityComponent) {
        amplitudeTracker = component.appComponent.amplitudeTrackerProvider.get() as AmplitudeTracker
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra, or one that is not a Challenge, leaves challenge null instead of
        // throwing.
        challenge = intent.extras?.get("CHALLENGE") as? Challenge
        currentDay = intent.getIntExtra("CURRENT_DAY", 0)
        shareImage = intent.getStringExtra("SHARE_IMAGE")
        // A null challenge gives 0, which turns off the count-based completion and the days-done
        // line.
        val totalDays = challenge?.totalDays ?: 0
        // Either the user challenge's completed flag is 1, or the day reached the total. For
        // example, day 21 of 21 is true, and day 20 of 21 is false unless the flag says so. With
        // totalDays 0, only the flag can complete.
        completed = challenge?.userChallenge?.completed == 1 || (totalDays > 0 && currentDay >= totalDays)
        // A null challenge counts as a day challenge, since null != false is true.
        val isDay = challenge?.isDayChallenge() != false
        // Completed is checked first, so a finished week or day challenge reports the completed
        // screen, not the success one.
        amplitudeTracker.trackScreenView(
            getString(
                when {
                    completed -> R.string.completed_challenge_screen
                    isDay -> R.string.success_day_screen
                    else -> R.string.success_week_screen
                }
            )
        )
        setContent {
            AppTheme.AppThemeFromPrefs {
                Column(
                    modifier = Modifier.fillMaxSize().padding(24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
                ) {
                    Text(
                        when {
                            completed -> stringResource(R.string.challenge_completed_title)
                            isDay -> stringResource(R.string.challenge_day_completed, currentDay)
                            else -> stringResource(R.string.challenge_week_completed, currentDay)
                        },
                        style = MaterialTheme.typography.headlineSmall,
                    )
                    challenge?.let { Text(it.challengeTitle, style = MaterialTheme.typography.titleMedium) }
                    // Hidden once completed or when the length is unknown. Day 5 of 21 passes 5
                    // and 21 to the string.
                    if (!completed && totalDays > 0) {
                        Text(stringResource(R.string.challenge_days_done, currentDay, totalDays))
                    }
                    // Closes only this screen and returns no result.
                    Button(onClick = { finish() }) { Text(stringResource(R.string.challenge_complete_done)) }
                }
            }
        }
    }
}
