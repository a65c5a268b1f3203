package com.briroria.tappingsolution.usecases

/** The finished state with its data, under the flat name the screens use for UseCaseResult.Success. */
typealias UseCaseSuccess<T> = UseCaseResult.Success<T>
