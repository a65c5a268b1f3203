package com.briroria.tappingsolution.usecases

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Runs [block] as a use case: Loading, then Success with its answer or Error with the failure's message (written from its callers). */
fun <T> useCaseFlow(block: suspend () -> T): Flow<UseCaseResult<T>> = flow {
    emit(UseCaseResult.Loading)
    emit(runCatching { block() }.fold({ UseCaseResult.Success(it) }, { UseCaseResult.Error(it.message) }))
}
