package com.briroria.tappingsolution.usecases

/**
 * The state of a use case run as wrapUseCaseResult reports it: not started, loading, done with its
 * data, or failed with a message. It is a UseCase, so screens that hold the plain UseCase type
 * read the same states (UseCaseSuccess, FetchLoading, UseCaseIdle/ChallengeLoadState and UseCaseError
 * are the flat names the screens give them).
 */
sealed class UseCaseResult<out T> : UseCase() {
    data object Idle : UseCaseResult<Nothing>()

    data object Loading : UseCaseResult<Nothing>()

    /** The state wrapUseCaseResult emits first, before its block runs. */
    data object Loading2 : UseCaseResult<Nothing>()

    data class Success<out T>(val data: T) : UseCaseResult<T>()

    /** A failure with its message; UseCaseError, the form the screens check for, is one. */
    open class Error(open val message: String?) : UseCaseResult<Nothing>()
}
