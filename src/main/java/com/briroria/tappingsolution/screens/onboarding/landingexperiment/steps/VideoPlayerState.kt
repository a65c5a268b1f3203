package com.briroria.tappingsolution.screens.onboarding.landingexperiment.steps

/** The video step's player state (written from OnboardingStep3 and its view model): not started, playing, paused, buffering or failed. */
sealed class VideoPlayerState {
    data object Idle : VideoPlayerState()
    data object Playing : VideoPlayerState()
    data object Paused : VideoPlayerState()
    data object Buffering : VideoPlayerState()
    data class Error(val message: String) : VideoPlayerState()
}
