package com.briroria.tappingsolution.screens.home.challenges.details

import android.net.Uri
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.utils.AppUtils
import playback.QuickTapsListScreen

/**
 * The intro player's listener on a challenge's details (written from ServiceConnectionDispatcher,
 * which hands it to PlaybackService): the intro's play icon, seek bar and "elapsed / total" label
 * follow the service, as JoinSuccessListener does on the join success.
 */
class ChallengeDetailPlaybackListener(private val activity: ChallengesDetailActivity) : QuickTapsListScreen() {
    private val intro get() = activity.binding.clIntro

    private val introLength get() = AppUtils.intOrZero(activity.sessions.firstOrNull()?.sessionLengthInSec)

    override fun onPlayStateChanged(playbackState: Int) {
        // 0 is playing (the pause icon), 1 paused (the play icon).
        when (playbackState) {
            0 -> intro.imgPlayIntro.setImageResource(R.drawable.ic_pause_green)
            1 -> intro.imgPlayIntro.setImageResource(R.drawable.ic_play_green)
        }
    }

    override fun onPlaybackPrepared() {
        intro.seekBar.isEnabled = true
        intro.seekBar.max = introLength
    }

    override fun onPlaybackProgress(progress: Int) {
        // Left alone while the user drags the bar.
        if (activity.isSeeking) return
        intro.seekBar.progress = progress
        intro.txtDaysTapping.text = activity.formatDuration(progress) + " / " + activity.formatDuration(introLength)
    }

    override fun onPlaybackCompleted() {
        if (activity.isFinishing) return
        intro.imgPlayIntro.setImageResource(R.drawable.ic_play_green)
    }

    override fun playUri(uri: Uri) {
        activity.playbackService?.handleAudioUri(uri)
    }
}
