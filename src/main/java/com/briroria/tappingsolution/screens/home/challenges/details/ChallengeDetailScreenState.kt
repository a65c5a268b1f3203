package com.briroria.tappingsolution.screens.home.challenges.details

import com.briroria.tappingsolution.models.challenges.Challenge

/** The challenge detail screen's load state: SuccessState carries the fetched challenge. */
sealed class ChallengeDetailScreenState {
    object Idle : ChallengeDetailScreenState()
    object LoadingState : ChallengeDetailScreenState()
    data class SuccessState(val challenge: Challenge) : ChallengeDetailScreenState()
    data class ErrorState(val message: String) : ChallengeDetailScreenState()
}

/** The state of a change to the screen's list (the favorite): SuccessState after the backend took it. */
sealed class ListState {
    object Idle : ListState()
    data class SuccessState<T>(val data: T) : ListState()
    data class ErrorState(val message: String) : ListState()
}
