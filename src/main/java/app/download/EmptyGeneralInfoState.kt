package app.download

import com.briroria.tappingsolution.usecases.UseCaseResult

/** The general info before any fetch: the use case's not-started state. */
typealias EmptyGeneralInfoState = UseCaseResult.Idle
