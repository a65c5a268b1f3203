package com.briroria.tappingsolution.usecases

/** How a logout run through LogoutUseCase.execute ended. */
sealed class LogoutResult {
    object Success : LogoutResult()

    class Failure(val error: Throwable) : LogoutResult()
}
