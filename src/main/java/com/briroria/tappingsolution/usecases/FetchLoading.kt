package com.briroria.tappingsolution.usecases

/** The loading state, under the flat name the screens use for UseCaseResult.Loading. */
typealias FetchLoading = UseCaseResult.Loading
