package com.briroria.tappingsolution.usecases

/**
 * The state of a use case run as wrapUseCaseResult reports it: not started, loading, done with its
 * data, or failed with a message.
 */
sealed class UseCaseResult {
    data object Idle : UseCaseResult()

    data object Loading : UseCaseResult()

    /** The state wrapUseCaseResult emits first, before its block runs. */
    data object Loading2 : UseCaseResult()

    data class Success<out T>(val data: T) : UseCaseResult()

    data class Error(val message: String?) : UseCaseResult()
}
