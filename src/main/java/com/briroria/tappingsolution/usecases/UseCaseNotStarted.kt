package com.briroria.tappingsolution.usecases

/** The not-yet-run state, under the flat name SettingsActivity uses for UseCaseResult.Idle. */
typealias UseCaseNotStarted = UseCaseResult.Idle
