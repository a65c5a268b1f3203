package com.briroria.tappingsolution.usecases

/** The not-yet-run state, under the flat name some screens use for UseCaseResult.Idle (see ChallengeLoadState). */
typealias UseCaseIdle = UseCaseResult.Idle
