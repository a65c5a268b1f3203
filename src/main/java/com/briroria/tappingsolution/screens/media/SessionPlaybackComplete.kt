/*
 * Records a play of a session through the session repository, sending its stress ratings, the
 * listening checkpoint and the completion flag, then hands the repository's Boolean result to an
 * optional callback.
 */
package com.briroria.tappingsolution.screens.media

import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.utils.AppUtils

/**
 * Saves the completion of [session] with its stress ratings and passes the result to [onSuccess].
 */
internal suspend fun sessionPlaybackComplete(
    session: Session,
    viewModel: AudioPlayerViewModel,
    isSessionCompleted: Boolean,
    onSuccess: ((Boolean) -> Unit)?,
) {
    // Both stress values stay null when the session has no stress delta.
    val startStress = session.sessionStressDelta?.startStress
    val endStress = session.sessionStressDelta?.endStress
    val checkpoint =
        viewModel.listeningTracker.seconds.cardinality()

    val result = viewModel.sessionRepository.addItemPlay(
        session.sessionId,
        AppUtils.intOrZero(session.categoryId),
        session
            .subcategoryId
            ,
        startStress,
        endStress,
        checkpoint,
        isSessionCompleted,
        viewModel.sessionType.value, System.currentTimeMillis() / 1000,
    )
    // A null callback skips the call, and the repository result is passed on unchanged whether it
    // is true or false.
    onSuccess?.invoke(result)
}
