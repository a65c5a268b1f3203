/*
 * Turns values from the audio player's flows into actions on AudioPlayerActivity. Volumes go to
 * the player service and positions go to the view model. Destinations either only log, or end the
 * screen: they log the session end, then either set a result and finish, or finish and launch the
 * challenge completion screen. The nested PlaybackEvent and HeaderEvent types define the view
 * model's dialog and header events.
 */
package com.briroria.tappingsolution.screens.media

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.briroria.tappingsolution.screens.home.challenges.completed.ChallengeCompleteActivity
import kotlinx.coroutines.flow.FlowCollector
import java.io.Serializable

class AudioPlayerEventCollector(
    private val activity: AudioPlayerActivity,
    private val type: Int
) : FlowCollector<Any?> {
    /**
     * type decides how the value is read: 0 as a Number volume, 1 as an AudioPlayerDestination,
     * anything else as a Number position in milliseconds.
     */
    override suspend fun emit(value: Any?) {
        when (type) {
            0 -> {
                // Music volume callback
                val volume = (value as Number).toFloat()
                // While playerService is null the volume is dropped without error.
                activity.playerService?.setMusicVolume(volume)
            }

            1 -> {
                val event = value as AudioPlayerDestination
                when (event) {
                    is SessionEnded -> {
                        // updateAudiobookProgress(0, true) runs only for a completed session; the
                        // end log, closeSessionBrazeEvent and playtime tracking run either way.
                        if (event.completed) {
                            activity.viewModel.updateAudiobookProgress(0, true)
                        }
                        activity.viewModel.logSessionEnd(event.completed)
                        activity.closeSessionBrazeEvent()
                        activity.trackAudiobookPlaytime()
                        val intent = Intent().apply {
                            // The extra is true for every SessionEnded, whatever event.completed
                            // holds.
                            putExtra("AudioPlayerActivity.SESSION_COMPLETED", true)
                        }
                        // setResult comes before finish so the result is delivered to the activity
                        // that started this one.
                        activity.setResult(Activity.RESULT_OK, intent)
                        activity.finish()
                    }

                    is PlayNextChapterDestination -> {
                        // Next-chapter and next-meditation destinations are only logged; this
                        // collector changes no playback for them.
                        Log.d("AudioPlayerActivity", "PlayNextAudiobookChapter: ${event.sessionToPlay.title}")
                    }

                    is PlayNextTappingMeditation -> {
                        Log.d("AudioPlayerActivity", "PlayNextTappingMeditation: ${event.sessionToPlay.title}")
                    }

                    is ChallengeShareDestination -> {
                        // A challenge share always logs the session as completed.
                        activity.viewModel.logSessionEnd(true)
                        // finish only schedules the close, so the activity can still serve as the
                        // Context for the Intent and startActivity below.
                        activity.finish()

                        // Launch the activity
                        val intent = Intent(
                            activity,
                            ChallengeCompleteActivity::class.java
                        ).apply {
                            putExtra("CURRENT_DAY", event.challengeDay)
                            // The cast throws ClassCastException if the challenge does not
                            // implement Serializable.
                            putExtra("CHALLENGE", event.challenge as Serializable)
                            putExtra("SHARE_IMAGE", event.shareImageUrl)
                        }

                        activity.startActivity(intent)
                    }
                }
            }
            else -> {
                // Playback position callback
                val positionMs = (value as Number).toLong()
                // Only the position is passed; updatePlaybackState's other parameters keep their
                // defaults.
                activity.viewModel.updatePlaybackState(positionMs = positionMs)
            }
        }
    }

    /** The player's dialogs the activity answers (AudioPlayerViewModel.playbackEventFlow). */
    sealed class PlaybackEvent
    /**
     * Each dialog event is a singleton object, so a when over PlaybackEvent matches it by identity
     * with no payload.
     */
    object ShowCompletionDialog : PlaybackEvent()
    object ShowListenMoreDialog : PlaybackEvent()
    object ShowStopSoundDialog : PlaybackEvent()
    object CancelAudiosNavigate : PlaybackEvent()

    /** The player header's events (AudioPlayerViewModel.headerEvents). */
    open class HeaderEvent {
        class ControlsVisibility(val isControlVisible: Boolean) : HeaderEvent()
        class UpdateVolume(val volume: Float) : HeaderEvent()
        class SessionToggleLock(val isToggle: Boolean) : HeaderEvent()
        class DetailsHeaderToggleLock(val isDetailsHeaderToggling: Boolean) : HeaderEvent()
        class MediaInsightsToggleLock(val isMediaInsightsToggling: Boolean) : HeaderEvent()
    }
}
