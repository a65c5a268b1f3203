package com.briroria.tappingsolution.usecases

/**
 * The state before a use case has run (nothing loaded yet), under the flat name the screens use for
 * UseCaseResult.Idle; they start their state flows with it and reset to it once a result is handled.
 */
typealias ChallengeLoadState = UseCaseResult.Idle
