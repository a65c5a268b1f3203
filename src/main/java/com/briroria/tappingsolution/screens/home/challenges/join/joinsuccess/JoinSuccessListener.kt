/*
 * Turns playback callbacks into updates on the JoinSuccessFragment's views: the play button's
 * icon, the seek bar's range and position, and the elapsed/total time label, all based on the
 * first session of the fragment's challenge. When playback finishes, it stamps that session with
 * the current time and reports the play through the presenter's session repository. playUri hands
 * the audio to the fragment's playback service when one is set.
 */
package com.briroria.tappingsolution.screens.home.challenges.join.joinsuccess

import android.net.Uri

import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.utils.TimeFormatter
import com.briroria.tappingsolution.utils.toIntOrZero

import app.ui.util.UiHelperHub

import playback.QuickTapsListScreen

class JoinSuccessListener(private val view: com.briroria.tappingsolution.screens.home.challenges.join.joinsuccess.JoinSuccessFragment) : QuickTapsListScreen() {
    override fun onPlayStateChanged(playbackState: Int) {

         // State 0 shows the pause icon and 1 the play icon; any other value leaves the icon as it
         // is.
         when (playbackState) {
            0 -> {
                view.binding.playButton.setImageResource(R.drawable.ic_pause_green)
            }
            1 -> {
                view.binding.playButton.setImageResource(R.drawable.ic_play_green)
            }
        }

    }

    override fun onPlaybackPrepared() {
        view.binding.seekBar.isEnabled = true
        val session = view.challenge?.sessions?.firstOrNull() ?: return
        val desiredMax = session.sessionLengthInSec.toIntOrZero()
        if (view.binding.seekBar.max != desiredMax) {   // only assign if different
            view.binding.seekBar.max = desiredMax
        }

    }

    override fun onPlaybackCompleted() {
        
        // Skips all work once the fragment has no activity or its activity is finishing, before
        // the binding is touched.
        if (view.activity == null || view.activity?.isFinishing ==true) {
            return
        }

        view.binding.playButton.setImageResource(R.drawable.ic_play_green)
        
        val session = view.challenge?.sessions?.getOrNull(0) ?: return

        val presenter = view.presenter
        val challengeId = view.challenge?.userChallenge?.id.toIntOrZero()
        
        val uiHelper = UiHelperHub()
        // Whole seconds since the epoch; the same value is stored on the session before the
        // report.
        val timestampSeconds = (System.currentTimeMillis() / 1000).toInt()
        session.sessionCompletedTimestamp = timestampSeconds
        presenter.sessionRepository.reportItemPlay(
            session.sessionId,
            challengeId,
            uiHelper,
            1)
    }

    override fun onPlaybackProgress(progress: Int) {
        // Ignore while the user is dragging

        if (view.isUserSeeking) return

        val elapsedTime = TimeFormatter.formatSeconds(progress)
        view.binding.seekBar.progress = progress

        val session = view.challenge?.sessions?.firstOrNull() ?: return
        val totalTime = session.sessionLengthInSec?.let { TimeFormatter.formatSeconds(it) }

        view.binding.timeLabel.text = "$elapsedTime / $totalTime"
    }

    override fun playUri(uri: Uri) {
        view.playbackService?.handleAudioUri(uri)
    }
}
