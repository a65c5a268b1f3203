package com.briroria.tappingsolution.screens.media

import android.content.Context
import android.content.Intent
import com.briroria.tappingsolution.constants.MediaTypes
import com.briroria.tappingsolution.models.challenges.Challenge
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.models.tapping.TappingSubCategory

/** The audio player's dialog (AudioCoreController). */
enum class AudioPlayerDialogState { None, Notice, Error, Completed }

/** What the audio player's play button shows. */
sealed class PlaybackStatus {
    object Idle : PlaybackStatus()
    object Playing : PlaybackStatus()
    object Paused : PlaybackStatus()
}

/** The audio player screen's actions on the view model. */
sealed class AudioPlayerAction {
    object Play : AudioPlayerAction()
    object Download : AudioPlayerAction()
}

/** The extra of the download-progress broadcast (DownloadManagerImpl.broadCastProgress). */
object Downloader {
    const val KEY_PROGRESS = "com.briroria.tappingsolution.PROGRESS"
}

/** Opens the audio player (moved here from MediaScreenComposables, which stays out; its callers import this name). */
object AudioPlayerLauncher {
    /**
     * Opens the audio player with the session, the optional subcategory, the challenge data and a
     * fixed series id of -1.
     */
    @JvmStatic
    fun startAudioPlayer(
        context: Context,
        material: TappingSubCategory?,
        session: Session,
        fromChallenges: Boolean,
        challengeId: Int,
        challenge: Challenge?
    ) {
        Intent(context, AudioPlayerActivity::class.java).apply {
            // CLEAR_TOP with SINGLE_TOP reuses an existing AudioPlayerActivity in the task.
            // Activities above it are cleared and it receives the new intent instead of a second
            // instance being started.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            putExtra(MediaTypes.SESSION.value, session)
            // A null subcategory is still stored under the audiobook key.
            putExtra(MediaTypes.AUDIOBOOK.value, material)
            putExtra("from_challenges", fromChallenges)
            putExtra("CHALLENGE_ID", challengeId)
            putExtra("ALL_CHALLENGES", challenge)
            putExtra("USER_SERIES_ID", -1)
        }.also(context::startActivity)
    }
}
