package com.briroria.tappingsolution.screens.media

import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.utils.toIntOrZero

/**
 * Saves the completion of [session] with its stress ratings and passes the result to [onSuccess].
 */
private suspend fun sessionPlaybackComplete(
    session: Session,
    viewModel: AudioPlayerViewModel,
    isSessionCompleted: Boolean,
    onSuccess: ((Boolean) -> Unit)?,
) {
    // Both stress values stay null when the session has no stress delta.
    val startStress = session.sessionStressDelta?.startStress
    val endStress = session.sessionStressDelta?.endStress
    // The checkpoint is read once, just before saving.
    val checkpoint =
        viewModel.disposables.currentIndex()

    val result = viewModel.sessionAudiobookFlow.saveSessionCompletion(
        session.sessionId.toIntOrZero(),
        session.categoryId.toIntOrZero(),
        session
            .subcategoryId
            ,
        startStress,
        endStress,
        checkpoint,
        isSessionCompleted,
        viewModel.mediaTypeFlow.value,
    )
    // With no onSuccess, the saved result is dropped.
    onSuccess?.invoke(result)
}
