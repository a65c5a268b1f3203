package com.briroria.tappingsolution.screens.media

import android.util.Log
import androidx.media3.common.Player
import com.briroria.tappingsolution.models.challenges.Challenge
import com.briroria.tappingsolution.models.health.MindfulnessSessionData
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.models.meditations.subcategories.totalDuration
import com.briroria.tappingsolution.models.tapping.TappingSubCategory
import com.briroria.tappingsolution.utils.AppUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import java.time.Instant

/**
 * The audio player's playback loop: once a controller is connected, loads the current session into
 * it and plays, then reports the position each second until the session ends.
 */
internal suspend fun initialize(viewModel: AudioPlayerViewModel) {
    val controller = viewModel.mediaControllerFlow.filterNotNull().first()
    val session = viewModel.currentSessionState.first { it.sessionId != 0 }
    controller.setMediaItem(viewModel.createMediaItem(session))
    controller.prepare()
    controller.play()
    viewModel.onPlayerInitialized(true)
    viewModel.playbackStarted = true
    while (true) {
        val playing = controller.isPlaying
        viewModel.onPlaybackStateChanged(playing)
        viewModel.onPlayerUpdate(
            if (playing) controller.currentPosition / 1000 else null,
            playing,
            controller.playbackState == Player.STATE_BUFFERING,
        )
        if (controller.playbackState == Player.STATE_ENDED) {
            viewModel.track(viewModel.playbackLengthSecs())
            viewModel.skipForwards()
            return
        }
        delay(1000)
    }
}

/** Records the second reached and lets the view model check how near the end it is. */
internal suspend fun updateCurrentSessionPosition(position: Long, viewModel: AudioPlayerViewModel) {
    viewModel.durationState.value = position
    viewModel.listeningTracker.mark(position.toInt())
    viewModel.track(position.toInt())
}

/** Seeks the session player to [position] seconds. */
internal suspend fun updatePositionMediaPlayer(viewModel: AudioPlayerViewModel, position: Int) {
    viewModel.seekTo(position)
}

internal suspend fun changeBackgroundMusic(musicFileUrl: String, viewModel: AudioPlayerViewModel) {
    viewModel.changeBackgroundMusicCoroutine(musicFileUrl)
}

/** Sends the audiobook chapter's progress to the backend. */
internal suspend fun sendAudiobookProgress(
    viewModel: AudioPlayerViewModel,
    subcategory: TappingSubCategory,
    subcategoryDuration: Int,
    session: Session,
    sessionControl: Int,
    sessionProgress: Int,
    completed: Int,
) {
    val total = subcategory.audiobookProgress?.totalDuration ?: 0
    val percent = if (total == 0) 0 else subcategoryDuration * 100 / total
    val chapterNumber = AudioPlayerViewModel.indexOfSession(session, subcategory) + 1
    try {
        viewModel.audiobookManager.addAudiobookProgress(
            AppUtils.intOrZero(subcategory.subcategoryId),
            session.sessionId,
            sessionControl * 1000,
            AppUtils.intOrZero(session.sessionLengthInSec) * 1000,
            if (completed == 1) 100 else percent,
            chapterNumber,
            "audiobook",
        )
    } catch (e: Exception) {
        Log.e("AudioPlayerViewModel", "sendAudiobookProgress", e)
    }
}

/** Writes the session heard to Health Connect once. */
internal suspend fun recordMindfulnessSession(
    viewModel: AudioPlayerViewModel,
    session: Session,
    source: String,
    listenedSeconds: Int,
) {
    if (listenedSeconds <= 0) return
    viewModel.mindfulnessSessionLogged = true
    val end = Instant.now()
    val data = MindfulnessSessionData(end.minusSeconds(listenedSeconds.toLong()), end, title = session.sessionName, notes = source)
    viewModel.recordMindfulnessSessionUseCase(data)
}

/** Marks the challenge day's session completed on the backend. */
internal suspend fun challengeSessionPlaybackComplete(
    viewModel: AudioPlayerViewModel,
    userChallengeId: Int,
    challengeId: Int,
) {
    val sessionId = viewModel.currentSessionState.value.sessionId
    // As JoinSuccessListener calls it: the session, then the user's challenge; a day's session is no intro (0).
    viewModel.sessionRepository.reportItemPlay(sessionId, userChallengeId, ChallengeCompletionCallback(viewModel, challengeId), 0)
}

/** A finished challenge day opens the challenge's share screen. */
internal suspend fun handlePlayerAction(viewModel: AudioPlayerViewModel, challenge: Challenge) {
    val day = AppUtils.intOrZero(viewModel.currentSessionState.value.challengeDay?.toIntOrNull())
    viewModel.destinationFlow.emit(ChallengeShareDestination(challenge, day, challenge.challengeCertificateImage.orEmpty()))
}

internal suspend fun handlePlayerAction(viewModel: AudioPlayerViewModel, next: AudioPlayerDestination) {
    viewModel.destinationFlow.emit(next)
}

internal suspend fun handleSessionEnd(viewModel: AudioPlayerViewModel, next: AudioPlayerDestination) {
    viewModel.destinationFlow.emit(next)
}
